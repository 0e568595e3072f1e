/*
 * Holds compile-time int constants that name color entries. Java inlines such constants into the
 * code that reads them, so a changed value here only takes effect once the referencing classes are
 * recompiled.
 */
package com.rallelin.mopai;

public final class R$color {
    /**
     * Private so the holder is never instantiated.
     */
    private R$color() {}

    public static final int black = 2131099681;

    public static final int color_B3FFFFFF = 2131099730;

    public static final int color_FF332C2C = 2131099755;

    public static final int color_FF58CCCF = 2131099759;

    public static final int color_FF66CB8E = 2131099761;

    public static final int color_FF7BE3A4 = 2131099764;

    public static final int color_FF85D8DA = 2131099767;

    public static final int color_FFF3F3F3 = 2131099776;

    public static final int purple_200 = 2131100417;

    public static final int purple_500 = 2131100418;

    public static final int purple_700 = 2131100419;

    public static final int teal_200 = 2131100432;

    public static final int teal_700 = 2131100433;

    public static final int white = 2131100453;
}
