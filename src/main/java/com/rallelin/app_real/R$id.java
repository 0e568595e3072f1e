/*
 * Assigns integer handles that code uses to find views and other named items once a layout is
 * inflated. Inflate a layout from R$layout first: findViewById with one of these values returns
 * null before that, or when the inflated hierarchy holds no view with that ID. Each value is the
 * package byte 0x7f, the type byte 0x09 and an entry number, so 0x7f0900a5 splits into 0x7f, 0x09
 * and 0x00a5.
 */
package com.rallelin.app_real;

/**
 * Because the values are constant expressions, they can serve as case labels in a switch on
 * View.getId(), which depends on no two fields here sharing a value.
 */
public final class R$id {
    private R$id() {}
    /**
     * One ID may appear in several layouts; findViewById searches only the hierarchy it is called
     * on and returns the first matching view it meets, so call it on the nearest container when an
     * ID repeats in included or list-item layouts.
     */
    public static final int card_view = 0x7f0900a5;
    public static final int cdPreView = 0x7f0900a8;
    public static final int clFunContainer = 0x7f0900b6;
    public static final int cl_item_selected = 0x7f0900b7;
    public static final int cl_item_style = 0x7f0900b8;
    public static final int cl_real_list = 0x7f0900ba;
    public static final int ctlyt_content = 0x7f0900d6;
    public static final int etInput = 0x7f090109;
    public static final int fl_first_left = 0x7f09011d;
    public static final int fl_first_right = 0x7f09011e;
    public static final int fl_second_left = 0x7f090120;
    public static final int fl_second_right = 0x7f090121;
    public static final int fl_top = 0x7f090123;
    public static final int imageView = 0x7f090148;
    public static final int ivCameraBtn = 0x7f090157;
    public static final int ivFilterContent = 0x7f090159;
    public static final int ivLipBg = 0x7f09015b;
    public static final int ivLogo = 0x7f09015c;
    public static final int ivPhoto = 0x7f09015d;
    public static final int ivPreView = 0x7f090160;
    public static final int ivRefresh = 0x7f090161;
    public static final int ivReversalBtn = 0x7f090162;
    public static final int ivStylePhoto = 0x7f090164;
    public static final int iv_age = 0x7f090165;
    public static final int iv_ai = 0x7f090166;
    public static final int iv_back = 0x7f090168;
    public static final int iv_background = 0x7f090169;
    public static final int iv_bg = 0x7f09016a;
    public static final int iv_cartoon = 0x7f09016c;
    public static final int iv_close = 0x7f09016d;
    public static final int iv_hair = 0x7f090170;
    public static final int iv_item = 0x7f090173;
    /**
     * iv_item_1 to iv_item_4 hold consecutive values (0x7f090174 to 0x7f090177), as do tv_item_1
     * to tv_item_4 (0x7f090368 to 0x7f09036b), but only the field names are fixed references:
     * values shift when resources are added or removed, so never derive one from another by adding
     * an offset.
     */
    public static final int iv_item_1 = 0x7f090174;
    public static final int iv_item_2 = 0x7f090175;
    public static final int iv_item_3 = 0x7f090176;
    public static final int iv_item_4 = 0x7f090177;
    public static final int iv_item_selected = 0x7f090178;
    public static final int iv_item_selected_tip = 0x7f090179;
    public static final int iv_loading = 0x7f090183;
    public static final int iv_next = 0x7f090189;
    public static final int iv_real_avatar = 0x7f09018e;
    public static final int iv_real_order_copy = 0x7f09018f;
    public static final int iv_refund = 0x7f090190;
    public static final int iv_top = 0x7f090193;
    public static final int iv_video = 0x7f090194;
    public static final int iv_vip = 0x7f090195;
    public static final int iv_vip_card = 0x7f090196;
    public static final int iv_vip_logo = 0x7f090197;
    public static final int layout_background_title = 0x7f09019c;
    /**
     * These hold IDs only; the class of view each one names, and so the type to cast
     * findViewById's result to, is set by the layout, and a wrong cast fails with
     * ClassCastException at run time.
     */
    public static final int layout_container = 0x7f09019d;
    public static final int llErrorContainer = 0x7f0901ab;
    public static final int llProContainer = 0x7f0901ac;
    public static final int llSexOrAgeContainer = 0x7f0901ad;
    public static final int ll_first = 0x7f0901af;
    public static final int ll_get_same = 0x7f0901b1;
    public static final int ll_next = 0x7f0901b2;
    public static final int ll_pay_container = 0x7f0901b3;
    public static final int ll_second = 0x7f0901b6;
    public static final int nestedScrollView = 0x7f090211;
    public static final int player = 0x7f09023f;
    public static final int previewView = 0x7f090246;
    public static final int real_bottom_navigation_view = 0x7f090269;
    /**
     * This view ID and R$navigation.real_nav_graph share a name but not a value (0x7f09026a
     * against 0x7f100001); navigation calls that load a graph need the R$navigation one.
     */
    public static final int real_nav_graph = 0x7f09026a;
    public static final int real_nav_host_fragment = 0x7f09026b;
    /**
     * Field order here is not numeric order: realHomeFragment (0x7f090267) and realMineFragment
     * (0x7f090268) are smaller than real_bottom_navigation_view (0x7f090269) listed above them, so
     * don't assume ascending values when scanning this class.
     */
    public static final int realHomeFragment = 0x7f090267;
    public static final int realMineFragment = 0x7f090268;
    public static final int rvSelFilter = 0x7f090280;
    public static final int rvStyle = 0x7f090281;
    public static final int rvTemple = 0x7f090282;
    public static final int rv_content = 0x7f090283;
    public static final int rv_feed_ad_list = 0x7f090284;
    public static final int rv_real_account = 0x7f090285;
    public static final int self_nested = 0x7f0902ad;
    public static final int templeLayout = 0x7f0902f6;
    public static final int toolbar = 0x7f090319;
    public static final int topTitleBar = 0x7f09031c;
    public static final int tvAgeLabel = 0x7f09033b;
    public static final int tvContent = 0x7f09033e;
    public static final int tvKeyword = 0x7f090340;
    public static final int tvMan = 0x7f090341;
    public static final int tvMoreTemple = 0x7f090343;
    public static final int tvNext = 0x7f090344;
    public static final int tvNumAndClear = 0x7f090345;
    public static final int tvPhotoFilterBg = 0x7f090346;
    public static final int tvProDesc = 0x7f090347;
    public static final int tvReset = 0x7f090348;
    public static final int tvSave = 0x7f090349;
    public static final int tvStartPaint = 0x7f09034a;
    public static final int tvStyle = 0x7f09034b;
    public static final int tvStyleText = 0x7f09034c;
    public static final int tvTip = 0x7f09034d;
    public static final int tvVersion = 0x7f09034f;
    public static final int tvWoman = 0x7f090350;
    public static final int tv_bottom_desc = 0x7f090359;
    public static final int tv_btn = 0x7f09035a;
    public static final int tv_cancel = 0x7f09035b;
    public static final int tv_desc = 0x7f090360;
    public static final int tv_head_bg = 0x7f090365;
    public static final int tv_item = 0x7f090367;
    public static final int tv_item_1 = 0x7f090368;
    public static final int tv_item_2 = 0x7f090369;
    public static final int tv_item_3 = 0x7f09036a;
    public static final int tv_item_4 = 0x7f09036b;
    public static final int tv_name = 0x7f090372;
    public static final int tv_next = 0x7f090373;
    public static final int tv_pay_1 = 0x7f090374;
    public static final int tv_pay_2 = 0x7f090375;
    public static final int tv_pay_3 = 0x7f090376;
    public static final int tv_real_about = 0x7f09037b;
    public static final int tv_real_amount = 0x7f09037c;
    public static final int tv_real_amount_tip = 0x7f09037d;
    public static final int tv_real_order = 0x7f09037e;
    public static final int tv_real_pay_date = 0x7f09037f;
    public static final int tv_real_pay_type_title = 0x7f090380;
    public static final int tv_real_policy = 0x7f090381;
    public static final int tv_real_service_terms = 0x7f090382;
    public static final int tv_right_done = 0x7f090383;
    public static final int tv_title = 0x7f09038a;
    public static final int tv_try = 0x7f09038c;
    public static final int tv_vip = 0x7f090390;
    public static final int v_p = 0x7f09039b;
    public static final int videoView = 0x7f09039f;
    public static final int viewPager = 0x7f0903a3;
    public static final int vv_age = 0x7f0903ad;
    public static final int vv_ai = 0x7f0903ae;
    public static final int vv_cartoon = 0x7f0903af;
    public static final int vv_hair = 0x7f0903b0;
    public static final int vv_real_home_banner = 0x7f0903b1;
    public static final int vv_real_item = 0x7f0903b2;
    public static final int vv_top = 0x7f0903b3;
  }
