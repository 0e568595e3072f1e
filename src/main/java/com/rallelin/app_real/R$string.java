/*
 * Holds handles for text resources, which Context.getString or TextView.setText(int) resolve into
 * the string for the device's current locale.
 */
package com.rallelin.app_real;

/**
 * Concatenating one of these fields into a String, or passing it to String.valueOf, yields its
 * digits rather than the text; only methods taking a resource ID resolve it.
 */
public final class R$string {
    private R$string() {}
    /**
     * Strings with format placeholders are filled through getString(id, args...); whether an entry
     * has placeholders is set in the resource, not here.
     */
    public static final int about_title = 0x7f13001b;
    public static final int activity_about = 0x7f13001c;
    public static final int app_about_content_label = 0x7f13001e;
    public static final int app_name = 0x7f13001f;
    public static final int app_version_label = 0x7f130020;
    public static final int bought_order_activity = 0x7f13002b;
    public static final int dialog_real_new_people_cancel = 0x7f13003f;
    public static final int dialog_real_new_people_content = 0x7f130040;
    public static final int dialog_real_new_people_try = 0x7f130041;
    public static final int fragment_min_about = 0x7f130051;
    public static final int fragment_min_privacy = 0x7f130052;
    public static final int fragment_min_service = 0x7f130053;
    public static final int label_morning = 0x7f130064;
    public static final int label_night = 0x7f130065;
    public static final int look_large_photo = 0x7f130067;
    public static final int man = 0x7f130073;
    public static final int mine_about = 0x7f13008b;
    public static final int mine_policy = 0x7f13008d;
    public static final int mine_service_terms = 0x7f13008e;
    public static final int more_temple_label = 0x7f13008f;
    public static final int navigation_home_title = 0x7f1300d0;
    public static final int navigation_my_title = 0x7f1300d2;
    public static final int new_home = 0x7f1300d3;
    public static final int new_pay_activity = 0x7f1300d4;
    /**
     * new_process_activity_first to _third have consecutive values 0x7f1300d5 to 0x7f1300d7, yet
     * each must be referenced by name, since values shift when strings are added or removed.
     */
    public static final int new_process_activity_first = 0x7f1300d5;
    public static final int new_process_activity_second = 0x7f1300d6;
    public static final int new_process_activity_third = 0x7f1300d7;
    public static final int new_splash_activity_first = 0x7f1300d8;
    public static final int next_pic = 0x7f1300d9;
    public static final int process_done = 0x7f1300fd;
    public static final int process_next = 0x7f1300fe;
    public static final int process_right_done = 0x7f1300ff;
    public static final int real_func_effects = 0x7f13014e;
    public static final int result_title_cartoon_face = 0x7f130150;
    public static final int result_title_color = 0x7f130151;
    public static final int result_title_template = 0x7f130152;
    public static final int save = 0x7f130156;
    public static final int sel_age_label = 0x7f13015b;
    public static final int sky_temple_title = 0x7f130160;
    public static final int splash_dialog_loading = 0x7f130166;
    public static final int start_apply = 0x7f130179;
    public static final int temple_title = 0x7f13017d;
    public static final int woman = 0x7f1301bb;
  }
