/*
 * Holds int identifiers for views, destinations and menus, referenced from code by name. The
 * constants are inlined where they are used, so values here only matter to classes compiled
 * against them.
 */
package com.rallelin.mopai;

public final class R$id {
    /**
     * The private constructor keeps the class a pure constant holder.
     */
    private R$id() {}

    /**
     * Entries are ordered by character code, so capital letters sort before the underscore and the
     * underscore sorts before lowercase; the values follow that order.
     */
    public static final int bottom_navigation_view = 2131296396;

    /**
     * clCamera (2131296437) comes before cl_list (2131296441) because 'C' sorts ahead of '_'.
     */
    public static final int clCamera = 2131296437;

    public static final int cl_list = 2131296441;

    public static final int fl_progressbar = 2131296543;

    public static final int homeFragment = 2131296573;

    public static final int imageView = 2131296584;

    public static final int ivArc = 2131296597;

    public static final int ivCamera = 2131296598;

    public static final int ivCameraBtn = 2131296599;

    public static final int ivFilterContent = 2131296601;

    public static final int ivLipBg = 2131296603;

    public static final int ivPhoto = 2131296605;

    public static final int ivPreView = 2131296608;

    public static final int ivReversalBtn = 2131296610;

    public static final int ivSharpening = 2131296611;

    /**
     * ivStylePhoto at 2131296612 precedes iv_back at 2131296616 by the same rule, so the camelCase
     * and snake_case iv names form two separate runs.
     */
    public static final int ivStylePhoto = 2131296612;

    public static final int iv_back = 2131296616;

    public static final int iv_background = 2131296617;

    public static final int iv_camera = 2131296619;

    public static final int iv_end = 2131296623;

    public static final int iv_hello = 2131296625;

    public static final int iv_individuation = 2131296626;

    public static final int iv_loading = 2131296643;

    public static final int iv_logo = 2131296648;

    public static final int iv_setting = 2131296657;

    public static final int iv_start = 2131296658;

    public static final int iv_top = 2131296659;

    public static final int layout_pic_apply_color = 2131296671;

    public static final int layout_pic_apply_filter = 2131296672;

    public static final int layout_pic_apply_lipstick = 2131296673;

    public static final int ll_func_selector = 2131296688;

    public static final int ll_get_same = 2131296689;

    public static final int menu_empty = 2131296732;

    public static final int mineFragment = 2131296737;

    /**
     * Has the same name as R$navigation.nav_graph but a different value (2131296773 against
     * 2131755008), so the two cannot be swapped.
     */
    public static final int nav_graph = 2131296773;

    public static final int nav_host_fragment = 2131296774;

    /**
     * pb_progressbar and fl_progressbar share a suffix but lie far apart, because only the leading
     * letters decide the order.
     */
    public static final int pb_progressbar = 2131296820;

    public static final int previewView = 2131296838;

    public static final int rvSelFilter = 2131296896;

    public static final int rvTemple = 2131296898;

    public static final int splash_container = 2131296968;

    public static final int templeLayout = 2131297014;

    public static final int topTitleBar = 2131297052;

    public static final int tvFilter = 2131297087;

    public static final int tvMoreTemple = 2131297091;

    public static final int tvPhotoFilterBg = 2131297094;

    public static final int tvSave = 2131297097;

    /**
     * tvStyleText ends the camelCase tv run, and tv_about starts the snake_case run at 2131297105.
     */
    public static final int tvStyleText = 2131297100;

    public static final int tv_about = 2131297105;

    public static final int tv_agree = 2131297106;

    public static final int tv_cancel = 2131297115;

    public static final int tv_content = 2131297116;

    public static final int tv_individuation = 2131297126;

    public static final int tv_policy = 2131297145;

    public static final int tv_progress = 2131297146;

    public static final int tv_service_terms = 2131297158;

    public static final int tv_tips = 2131297161;

    public static final int tv_type_tip = 2131297165;

    public static final int tv_type_title = 2131297166;

    public static final int tv_version = 2131297167;

    public static final int view_line = 2131297188;

    /**
     * webview_container has the largest value, 2131297204, because it is the last name in sort
     * order.
     */
    public static final int webview_container = 2131297204;
}
