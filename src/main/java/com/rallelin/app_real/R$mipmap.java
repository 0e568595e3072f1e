/*
 * Holds integer handles for mipmap images, loaded by ImageView.setImageResource or
 * Resources.getDrawable, which picks the density variant for the device's screen. Several families
 * carry numbered or worded suffixes whose field order and value order differ, as traced below.
 */
package com.rallelin.app_real;

/**
 * Values use the type byte 0x0f; every field is a constant, so arrays built from these fields copy
 * the numbers in when the using class is built.
 */
public final class R$mipmap {
    private R$mipmap() {}
    /**
     * ai_man_1 to ai_man_6 run 0x7f0f0000 to 0x7f0f0005 in step with their suffixes, and the
     * ai_woman and ai_style runs do the same, yet listing the fields by name is still the reliable
     * way to build a picker.
     */
    public static final int ai_man_1 = 0x7f0f0000;
    public static final int ai_man_2 = 0x7f0f0001;
    public static final int ai_man_3 = 0x7f0f0002;
    public static final int ai_man_4 = 0x7f0f0003;
    public static final int ai_man_5 = 0x7f0f0004;
    public static final int ai_man_6 = 0x7f0f0005;
    public static final int ai_style_1 = 0x7f0f0006;
    public static final int ai_style_2 = 0x7f0f0007;
    public static final int ai_style_3 = 0x7f0f0008;
    public static final int ai_style_4 = 0x7f0f0009;
    public static final int ai_style_5 = 0x7f0f000a;
    public static final int ai_style_6 = 0x7f0f000b;
    public static final int ai_style_7 = 0x7f0f000c;
    public static final int ai_style_8 = 0x7f0f000d;
    public static final int ai_style_9 = 0x7f0f000e;
    public static final int ai_woman_1 = 0x7f0f000f;
    public static final int ai_woman_2 = 0x7f0f0010;
    public static final int ai_woman_3 = 0x7f0f0011;
    public static final int ai_woman_4 = 0x7f0f0012;
    public static final int ai_woman_5 = 0x7f0f0013;
    public static final int ai_woman_6 = 0x7f0f0014;
    /**
     * Suffix number and value order differ here: bg_template_be_1 is 0x7f0f0015, the next value
     * 0x7f0f0016 is bg_template_be_10, and bg_template_be_2 sits at 0x7f0f001e, so a loop adding 0
     * to 16 to the first value yields suffixes 1, 10 to 17, then 2 to 9; list the fields
     * explicitly when the order matters.
     */
    public static final int bg_template_be_1 = 0x7f0f0015;
    public static final int bg_template_be_10 = 0x7f0f0016;
    public static final int bg_template_be_11 = 0x7f0f0017;
    public static final int bg_template_be_12 = 0x7f0f0018;
    public static final int bg_template_be_13 = 0x7f0f0019;
    public static final int bg_template_be_14 = 0x7f0f001a;
    public static final int bg_template_be_15 = 0x7f0f001b;
    public static final int bg_template_be_16 = 0x7f0f001c;
    public static final int bg_template_be_17 = 0x7f0f001d;
    public static final int bg_template_be_2 = 0x7f0f001e;
    public static final int bg_template_be_3 = 0x7f0f001f;
    public static final int bg_template_be_4 = 0x7f0f0020;
    public static final int bg_template_be_5 = 0x7f0f0021;
    public static final int bg_template_be_6 = 0x7f0f0022;
    public static final int bg_template_be_7 = 0x7f0f0023;
    public static final int bg_template_be_8 = 0x7f0f0024;
    public static final int bg_template_be_9 = 0x7f0f0025;
    /**
     * These three are not consecutive: change_lips_select is 0x7f0f002e, eight entries past
     * change_lips_base at 0x7f0f0026, so each must be referenced by its own field.
     */
    public static final int change_lips_base = 0x7f0f0026;
    public static final int change_lips_base_select = 0x7f0f0027;
    public static final int change_lips_select = 0x7f0f002e;
    /**
     * The man and woman hair runs are consecutive, 0x7f0f0031 to 0x7f0f0035 and 0x7f0f0036 to
     * 0x7f0f003a, so the woman set begins one step after design_hair_man_tiny_5.
     */
    public static final int design_hair_man_tiny_1 = 0x7f0f0031;
    public static final int design_hair_man_tiny_2 = 0x7f0f0032;
    public static final int design_hair_man_tiny_3 = 0x7f0f0033;
    public static final int design_hair_man_tiny_4 = 0x7f0f0034;
    public static final int design_hair_man_tiny_5 = 0x7f0f0035;
    public static final int design_hair_woman_tiny_1 = 0x7f0f0036;
    public static final int design_hair_woman_tiny_2 = 0x7f0f0037;
    public static final int design_hair_woman_tiny_3 = 0x7f0f0038;
    public static final int design_hair_woman_tiny_4 = 0x7f0f0039;
    public static final int design_hair_woman_tiny_5 = 0x7f0f003a;
    public static final int ic_arrow_left = 0x7f0f003f;
    public static final int ic_arrow_right = 0x7f0f0040;
    public static final int ic_black_back = 0x7f0f0041;
    public static final int ic_close = 0x7f0f0043;
    public static final int ic_design_hair_gb = 0x7f0f0046;
    /**
     * The ic_num fields sort by their word suffix, not the number: values rise eighteen, fifty,
     * forty, sixty, ten, thirty, so a list meant to show them in numeric order must name them as
     * ten, eighteen, thirty, forty, fifty, sixty.
     */
    public static final int ic_num_eighteen = 0x7f0f0057;
    public static final int ic_num_fifty = 0x7f0f0058;
    public static final int ic_num_forty = 0x7f0f0059;
    public static final int ic_num_sixty = 0x7f0f005a;
    public static final int ic_num_ten = 0x7f0f005b;
    public static final int ic_num_thirty = 0x7f0f005c;
    public static final int ic_real_about = 0x7f0f0064;
    public static final int ic_real_ai_change_face = 0x7f0f0065;
    public static final int ic_real_ai_change_face_tip = 0x7f0f0066;
    public static final int ic_real_anime_portrait = 0x7f0f0067;
    public static final int ic_real_anime_portrait_tip = 0x7f0f0068;
    public static final int ic_real_bought_record_bg = 0x7f0f0069;
    public static final int ic_real_camera_reversal = 0x7f0f006a;
    public static final int ic_real_change_background = 0x7f0f006b;
    public static final int ic_real_change_background_tip = 0x7f0f006c;
    public static final int ic_real_change_time = 0x7f0f006d;
    public static final int ic_real_change_time_tip = 0x7f0f006e;
    public static final int ic_real_clear = 0x7f0f006f;
    public static final int ic_real_contact = 0x7f0f0070;
    public static final int ic_real_copy = 0x7f0f0071;
    public static final int ic_real_func_tip = 0x7f0f0072;
    public static final int ic_real_home_banner = 0x7f0f0073;
    /**
     * ic_real_home_no and ic_real_home_sel, like ic_real_my_no and ic_real_my_sel, are separate
     * images; switching between them on a state change is left to the code or selector that uses
     * them.
     */
    public static final int ic_real_home_no = 0x7f0f0074;
    public static final int ic_real_home_sel = 0x7f0f0075;
    public static final int ic_real_logo = 0x7f0f0076;
    public static final int ic_real_my_no = 0x7f0f0077;
    public static final int ic_real_my_sel = 0x7f0f0078;
    public static final int ic_real_new_people_bg = 0x7f0f0079;
    public static final int ic_real_new_people_vip = 0x7f0f007a;
    public static final int ic_real_order = 0x7f0f007b;
    public static final int ic_real_pass_camera = 0x7f0f007c;
    public static final int ic_real_pay_ali = 0x7f0f007d;
    public static final int ic_real_pay_wechat = 0x7f0f007e;
    public static final int ic_real_play = 0x7f0f007f;
    public static final int ic_real_policy = 0x7f0f0080;
    public static final int ic_real_refresh = 0x7f0f0081;
    public static final int ic_real_refund = 0x7f0f0082;
    public static final int ic_real_refund_dealing = 0x7f0f0083;
    public static final int ic_real_selector = 0x7f0f0084;
    public static final int ic_real_service_terms = 0x7f0f0085;
    public static final int ic_real_style = 0x7f0f0086;
    public static final int ic_real_vip_card = 0x7f0f0087;
    public static final int ic_real_vip_logo = 0x7f0f0088;
    public static final int ic_refund_tips = 0x7f0f0089;
    public static final int icon_comics_bg = 0x7f0f0092;
    public static final int icon_error = 0x7f0f0093;
    public static final int icon_left_label = 0x7f0f0096;
    public static final int icon_right_label = 0x7f0f00a3;
    public static final int single_temple_left = 0x7f0f00b4;
    public static final int single_temple_right = 0x7f0f00b5;
    public static final int splash_camera_text = 0x7f0f00b7;
    public static final int splash_top_bg = 0x7f0f00bb;
  }
