/*
 * Holds int identifiers for mipmap images, grouped by name prefixes such as bg_template_be_,
 * change_lips_, ic_, icon_, mine_ and splash_. Each is a compile-time constant inlined into the
 * classes that reference it. The list is sorted by name, and the values rise in the same order.
 */
package com.rallelin.mopai;

public final class R$mipmap {
    /**
     * The private constructor means the class only carries static constants.
     */
    private R$mipmap() {}

    /**
     * Numbers in names sort as text, so bg_template_be_1 (2131689493) is followed by be_10 through
     * be_17 before be_2 (2131689502). Code that walks the templates by value therefore gets 1, 10
     * to 17, then 2 to 9.
     */
    public static final int bg_template_be_1 = 2131689493;

    public static final int bg_template_be_10 = 2131689494;

    public static final int bg_template_be_11 = 2131689495;

    public static final int bg_template_be_12 = 2131689496;

    public static final int bg_template_be_13 = 2131689497;

    public static final int bg_template_be_14 = 2131689498;

    public static final int bg_template_be_15 = 2131689499;

    public static final int bg_template_be_16 = 2131689500;

    public static final int bg_template_be_17 = 2131689501;

    /**
     * bg_template_be_2 to be_9 then run from 2131689502 to 2131689509, one apart.
     */
    public static final int bg_template_be_2 = 2131689502;

    public static final int bg_template_be_3 = 2131689503;

    public static final int bg_template_be_4 = 2131689504;

    public static final int bg_template_be_5 = 2131689505;

    public static final int bg_template_be_6 = 2131689506;

    public static final int bg_template_be_7 = 2131689507;

    public static final int bg_template_be_8 = 2131689508;

    public static final int bg_template_be_9 = 2131689509;

    /**
     * change_lips_base and change_lips_base_select are adjacent, 2131689510 and 2131689511,
     * because the shorter name is a prefix of the longer.
     */
    public static final int change_lips_base = 2131689510;

    public static final int change_lips_base_select = 2131689511;

    public static final int change_lips_cherry = 2131689512;

    public static final int change_lips_coral_pink = 2131689513;

    public static final int change_lips_flame_orange = 2131689514;

    public static final int change_lips_peach_pink = 2131689515;

    public static final int change_lips_pumpkin = 2131689516;

    public static final int change_lips_red = 2131689517;

    /**
     * change_lips_select falls between change_lips_red and change_lips_tomato by letter order, not
     * next to change_lips_base_select.
     */
    public static final int change_lips_select = 2131689518;

    public static final int change_lips_tomato = 2131689519;

    public static final int change_lips_watermelon = 2131689520;

    /**
     * ic_about opens the ic_ group at 2131689532; every ic_ name precedes the icon_ names because
     * '_' sorts before 'o'.
     */
    public static final int ic_about = 2131689532;

    public static final int ic_arrow_left = 2131689535;

    public static final int ic_arrow_right = 2131689536;

    public static final int ic_copy = 2131689541;

    public static final int ic_home = 2131689543;

    public static final int ic_home_sharpening = 2131689544;

    public static final int ic_individuation = 2131689545;

    /**
     * ic_launcher and ic_launcher_round sit one apart, 2131689546 and 2131689547.
     */
    public static final int ic_launcher = 2131689546;

    public static final int ic_launcher_round = 2131689547;

    public static final int ic_logo = 2131689553;

    public static final int ic_logo_title = 2131689554;

    public static final int ic_mine_background = 2131689555;

    public static final int ic_mine_logo = 2131689556;

    public static final int ic_mine_menu_background = 2131689557;

    public static final int ic_mine_top_bg = 2131689558;

    public static final int ic_pay_ali = 2131689566;

    public static final int ic_pay_wechat = 2131689567;

    public static final int ic_photo_apply_color = 2131689568;

    public static final int ic_photo_apply_filter = 2131689569;

    public static final int ic_photo_apply_lipstick = 2131689570;

    public static final int ic_policy = 2131689571;

    public static final int ic_selector = 2131689610;

    public static final int ic_service_terms = 2131689611;

    public static final int icon_arc = 2131689614;

    public static final int icon_camera = 2131689615;

    public static final int icon_camera_reversal = 2131689616;

    /**
     * icon_home_no and icon_home_sel, like icon_my_no and icon_my_sel, are adjacent pairs one
     * value apart.
     */
    public static final int icon_home_no = 2131689620;

    public static final int icon_home_sel = 2131689621;

    public static final int icon_left_label = 2131689622;

    public static final int icon_member = 2131689623;

    public static final int icon_my_no = 2131689624;

    public static final int icon_my_sel = 2131689625;

    public static final int icon_pass_camera = 2131689626;

    public static final int icon_photo_default = 2131689627;

    /**
     * The icon_photo_filter numbers also sort as text: 11, 13, 15, 17, 2 and 9 take the values
     * 2131689628 to 2131689633 in that order.
     */
    public static final int icon_photo_filter_11 = 2131689628;

    public static final int icon_photo_filter_13 = 2131689629;

    public static final int icon_photo_filter_15 = 2131689630;

    public static final int icon_photo_filter_17 = 2131689631;

    public static final int icon_photo_filter_2 = 2131689632;

    public static final int icon_photo_filter_9 = 2131689633;

    public static final int mine_about = 2131689637;

    /**
     * mine_button_close and mine_close_button are different constants, 2131689639 and 2131689641;
     * the same holds for mine_button_open and mine_open_button.
     */
    public static final int mine_button_close = 2131689639;

    public static final int mine_button_open = 2131689640;

    public static final int mine_close_button = 2131689641;

    public static final int mine_open_button = 2131689643;

    public static final int mine_privacy = 2131689644;

    public static final int mine_right_arrow = 2131689645;

    public static final int mine_service = 2131689646;

    public static final int mine_setting = 2131689647;

    /**
     * The splash_ entries close the list, running from 2131689654 to 2131689659, with
     * splash_top_bg largest.
     */
    public static final int splash_bg = 2131689654;

    public static final int splash_camera_text = 2131689655;

    public static final int splash_dialog_bg = 2131689656;

    public static final int splash_dialog_hello = 2131689657;

    public static final int splash_start = 2131689658;

    public static final int splash_top_bg = 2131689659;
}
