/*
 * Holds int identifiers for string entries, sorted by name with rising values. As compile-time
 * constants, they are copied into each class that reads them.
 */
package com.rallelin.mopai;

public final class R$string {
    /**
     * Private so the class is never instantiated.
     */
    private R$string() {}

    public static final int app_name = 2131951647;

    public static final int app_version_label = 2131951648;

    public static final int desc_logo = 2131951677;

    public static final int filter_selector = 2131951696;

    public static final int generating_loading_text = 2131951703;

    public static final int home = 2131951705;

    public static final int individuation_title = 2131951710;

    public static final int mine = 2131951754;

    public static final int mine_individuation = 2131951756;

    public static final int new_splash_activity_first = 2131951832;

    /**
     * Each photo_apply_ title is followed by its _tip entry one value later, e.g.
     * photo_apply_color is 2131951857 and photo_apply_color_tip is 2131951858.
     */
    public static final int photo_apply_color = 2131951857;

    public static final int photo_apply_color_tip = 2131951858;

    public static final int photo_apply_filter = 2131951859;

    public static final int photo_apply_filter_tip = 2131951860;

    public static final int photo_apply_lipstick = 2131951861;

    public static final int photo_apply_lipstick_tip = 2131951862;

    /**
     * The splash_dialog_ entries run from 2131951970 to 2131951974 in name order.
     */
    public static final int splash_dialog_agree = 2131951970;

    public static final int splash_dialog_cancel = 2131951971;

    public static final int splash_dialog_hello_content = 2131951972;

    public static final int splash_dialog_hello_tips = 2131951973;

    public static final int splash_dialog_loading = 2131951974;
}
