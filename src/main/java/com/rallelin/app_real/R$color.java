/*
 * Maps each color resource name to an integer handle that code passes to Resources or
 * ContextCompat to get the actual ARGB color.
 */
package com.rallelin.app_real;

/**
 * Every field is a compile-time constant, so classes that read one get the number copied into them
 * and must be rebuilt along with this class when a value changes.
 */
public final class R$color {
    /**
     * The private constructor leaves the static fields as the only way to use the class.
     */
    private R$color() {}
    /**
     * A field holds a lookup key, not a color: passing it straight to a method that wants a color,
     * such as View.setBackgroundColor, paints the key's own bits, so resolve it with
     * ContextCompat.getColor first.
     */
    public static final int black = 0x7f060021;
    public static final int blue = 0x7f060022;
    /**
     * The hex digits in a name like this are only part of the label; the color drawn is whatever
     * the resource defines, so check the resource rather than the name.
     */
    public static final int color_000000 = 0x7f06002f;
    public static final int color_090B01 = 0x7f060030;
    public static final int color_0F84B76E = 0x7f060031;
    public static final int color_14B2BAC2 = 0x7f060032;
    public static final int color_1B1F1A = 0x7f060033;
    public static final int color_212121 = 0x7f060034;
    public static final int color_2B431B = 0x7f060036;
    public static final int color_2D2D2D = 0x7f060037;
    public static final int color_3F3F3F = 0x7f060038;
    public static final int color_40000000 = 0x7f060039;
    public static final int color_414141 = 0x7f06003b;
    public static final int color_47FF961B = 0x7f06003c;
    public static final int color_4D000000 = 0x7f06003d;
    public static final int color_56783A = 0x7f06003f;
    public static final int color_656565 = 0x7f060042;
    public static final int color_69FFFFFF = 0x7f060044;
    public static final int color_737672 = 0x7f060045;
    public static final int color_80000000 = 0x7f060046;
    public static final int color_85D8DA = 0x7f06004b;
    public static final int color_A684B76E = 0x7f06004f;
    public static final int color_ADF9FCF9 = 0x7f060051;
    public static final int color_BAFFFFFF = 0x7f060053;
    public static final int color_C0BFBF = 0x7f060055;
    public static final int color_C6F0B4 = 0x7f060056;
    public static final int color_CFE5C3 = 0x7f060058;
    public static final int color_D5D5D5 = 0x7f060059;
    public static final int color_DCDCDC = 0x7f06005a;
    public static final int color_E0452B = 0x7f06005b;
    public static final int color_ECFFE3 = 0x7f06005e;
    public static final int color_ED7459 = 0x7f06005f;
    public static final int color_EEEFF2 = 0x7f060060;
    public static final int color_F9FCF9 = 0x7f060063;
    public static final int color_FBFBFB = 0x7f060064;
    public static final int color_FF2C898B = 0x7f060069;
    public static final int color_FF2D2D2D = 0x7f06006a;
    public static final int color_FFBADCA7 = 0x7f06007c;
    public static final int color_FFE1492F = 0x7f06007f;
    public static final int color_FFF9FCF9 = 0x7f060081;
    public static final int color_FFFFABAB = 0x7f060086;
    public static final int color_FFFFE2BE = 0x7f060089;
    public static final int color_FFFFF5E8 = 0x7f06008a;
    public static final int color_fee0a9 = 0x7f06008b;
    public static final int color_ff66cbc5 = 0x7f06008c;
    public static final int gray = 0x7f0600bb;
    public static final int green = 0x7f0600bc;
    public static final int purple_200 = 0x7f060301;
    public static final int purple_500 = 0x7f060302;
    public static final int purple_700 = 0x7f060303;
    public static final int teal_200 = 0x7f060310;
    public static final int teal_700 = 0x7f060311;
    public static final int white = 0x7f060325;
  }
