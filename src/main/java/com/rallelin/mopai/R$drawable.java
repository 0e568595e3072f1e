/*
 * Holds int identifiers for drawable entries, one constant per name, sorted by name with values
 * rising in the same order.
 */
package com.rallelin.mopai;

public final class R$drawable {
    /**
     * Blocks instantiation, since only the static constants are meant to be used.
     */
    private R$drawable() {}

    /**
     * Paired names such as generate_progressbar and generate_progressbar_bg sit one value apart,
     * 2131230864 and 2131230865.
     */
    public static final int generate_progressbar = 2131230864;

    public static final int generate_progressbar_bg = 2131230865;

    public static final int ic_launcher_background = 2131230871;

    public static final int ic_launcher_foreground = 2131230872;

    public static final int icon_generate_photo_loading = 2131230883;

    public static final int icon_home = 2131230884;

    public static final int icon_my = 2131230885;

    public static final int main_bottom = 2131230897;

    public static final int shape_dialog_bottom_bg = 2131231051;

    public static final int shape_generate_progress_bar = 2131231055;

    public static final int shape_photo_filter_bgs = 2131231062;

    public static final int shape_splash_dialog_line = 2131231078;

    public static final int shape_split_grey = 2131231079;

    public static final int shape_toast_bg = 2131231080;
}
