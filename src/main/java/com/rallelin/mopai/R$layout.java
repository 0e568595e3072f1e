/*
 * Holds int identifiers for layout entries, with values rising in name order. Each is a
 * compile-time constant copied into the classes that read it.
 */
package com.rallelin.mopai;

public final class R$layout {
    /**
     * Private so no instance is created.
     */
    private R$layout() {}

    public static final int activity_big_image = 2131492893;

    public static final int activity_camera = 2131492894;

    public static final int activity_individuation = 2131492895;

    public static final int activity_main = 2131492896;

    public static final int activity_photo_filter = 2131492898;

    public static final int activity_result = 2131492914;

    public static final int activity_splash = 2131492915;

    public static final int activity_temple_single = 2131492917;

    public static final int adapter_photo_filter = 2131492918;

    /**
     * dialog_splash, fragment_home and fragment_mine run from 2131492940 to 2131492942, one apart
     * in name order.
     */
    public static final int dialog_splash = 2131492940;

    public static final int fragment_home = 2131492941;

    public static final int fragment_mine = 2131492942;

    public static final int include_item_background_template_title = 2131492945;

    public static final int include_item_func_selector = 2131492946;

    public static final int include_temple_layout = 2131492948;

    public static final int item_background_template = 2131492949;

    /**
     * layout_generate_picture_waiting is last by name and largest in value.
     */
    public static final int layout_generate_picture_waiting = 2131492963;
}
