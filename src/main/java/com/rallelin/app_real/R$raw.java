/*
 * Holds handles for raw files, read as streams via Resources.openRawResource or addressed as
 * android.resource URIs.
 */
package com.rallelin.app_real;

public final class R$raw {
    private R$raw() {}
    public static final int home_banner = 0x7f120000;
    /**
     * Values follow the word suffixes alphabetically, so home_item_five is lowest and
     * home_item_zero highest; time_one, time_three, time_two run likewise.
     */
    public static final int home_item_five = 0x7f120001;
    public static final int home_item_four = 0x7f120002;
    public static final int home_item_one = 0x7f120003;
    public static final int home_item_three = 0x7f120004;
    public static final int home_item_two = 0x7f120005;
    public static final int home_item_zero = 0x7f120006;
    public static final int news = 0x7f120008;
    public static final int time_one = 0x7f12000a;
    public static final int time_three = 0x7f12000b;
    public static final int time_two = 0x7f12000c;
  }
