/*
 * Holds integer handles for drawable resources, which views turn into images or backgrounds
 * through calls such as setImageResource, setBackgroundResource or ContextCompat.getDrawable.
 */
package com.rallelin.app_real;

/**
 * Values share the type byte 0x08 after the 0x7f package byte, so an ID from this class can be
 * told apart in logs from a color (0x7f06...) or a mipmap (0x7f0f...).
 */
public final class R$drawable {
    private R$drawable() {}
    /**
     * Each value only names a resource; any shape, color or corner size lives in the resource the
     * handle points to, not in this class.
     */
    public static final int btn_bg_blue = 0x7f08007a;
    public static final int btn_bg_red = 0x7f08007c;
    public static final int ic_real_home = 0x7f0800a0;
    public static final int ic_real_my = 0x7f0800a1;
    public static final int icon_generate_photo_loading = 0x7f0800a3;
    public static final int main_bottom = 0x7f0800b1;
    public static final int real_main_bottom = 0x7f080137;
    public static final int real_progressbar_bg = 0x7f080138;
    public static final int real_progressbar_color = 0x7f080139;
    public static final int real_shape_lesson_progress_bar = 0x7f08013c;
    public static final int shape_22corners_ff84b76e = 0x7f080141;
    public static final int shape_22corners_stroke_ff84b76e = 0x7f080142;
    public static final int shape_60corners_ff84b75 = 0x7f080143;
    public static final int shape_60corners_ff84b76e = 0x7f080144;
    public static final int shape_bg_rect_10_white = 0x7f080145;
    public static final int shape_check_order_bg = 0x7f080148;
    public static final int shape_head_bg = 0x7f080150;
    public static final int shape_no_check_order_bg = 0x7f080152;
    public static final int shape_pay_bg = 0x7f080153;
    public static final int shape_pay_btn_bg = 0x7f080154;
    public static final int shape_pay_check = 0x7f080155;
    public static final int shape_process_right_done = 0x7f08015a;
    public static final int shape_real_background = 0x7f08015b;
    public static final int shape_real_button_vip = 0x7f08015c;
    public static final int shape_real_button_white = 0x7f08015d;
    public static final int shape_real_edittext_bg = 0x7f08015e;
    public static final int shape_real_item_selector = 0x7f08015f;
    public static final int shape_real_new_people_dialog_btn = 0x7f080160;
    public static final int shape_real_photo_filter_bg = 0x7f080161;
  }
