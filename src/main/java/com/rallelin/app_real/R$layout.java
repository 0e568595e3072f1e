/*
 * Gives integer handles for layout files, which setContentView or LayoutInflater.inflate turn into
 * view trees whose children are then found with R$id values.
 */
package com.rallelin.app_real;

/**
 * Inflation must finish before findViewById can return a layout's views; an inflate call given a
 * parent with attachToRoot true adds the tree to that parent and returns the parent, not the
 * layout's root.
 */
public final class R$layout {
    private R$layout() {}
    /**
     * Values carry the type byte 0x0c, which tells a layout handle apart from the view IDs (0x09)
     * it contains.
     */
    public static final int activity_pay_webview = 0x7f0c0021;
    public static final int activity_process = 0x7f0c0024;
    public static final int activity_real_about = 0x7f0c0025;
    public static final int activity_real_ai_painting = 0x7f0c0026;
    public static final int activity_real_ai_painting_result = 0x7f0c0027;
    public static final int activity_real_big_image = 0x7f0c0028;
    public static final int activity_real_bought_order = 0x7f0c0029;
    public static final int activity_real_camera = 0x7f0c002a;
    public static final int activity_real_main = 0x7f0c002b;
    public static final int activity_real_payment = 0x7f0c002c;
    public static final int activity_real_photo_filter = 0x7f0c002d;
    public static final int activity_real_privacy = 0x7f0c002e;
    public static final int activity_real_result = 0x7f0c002f;
    public static final int activity_real_temple_list = 0x7f0c0030;
    public static final int activity_real_temple_single = 0x7f0c0031;
    public static final int activity_template = 0x7f0c0034;
    public static final int dialog_real_new_people = 0x7f0c004b;
    public static final int fragment_real_home = 0x7f0c004f;
    public static final int fragment_real_mine = 0x7f0c0050;
    public static final int include_real_temple_layout = 0x7f0c0053;
    public static final int item_process_banner = 0x7f0c0056;
    public static final int item_real_adapter_photo_filter = 0x7f0c0057;
    public static final int item_real_ai_style = 0x7f0c0058;
    public static final int item_real_background_template = 0x7f0c0059;
    public static final int item_real_home_banner = 0x7f0c005a;
    public static final int item_real_home_func = 0x7f0c005b;
    public static final int item_real_home_title = 0x7f0c005c;
    public static final int item_real_mine_bought_order = 0x7f0c005d;
    public static final int item_real_top_view = 0x7f0c0060;
    public static final int layout_real_generate_picture_waiting = 0x7f0c0064;
  }
