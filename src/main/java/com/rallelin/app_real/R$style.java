/*
 * Holds handles for style resources, applied as activity themes via setTheme, which must run
 * before setContentView, or as text appearances via TextView.setTextAppearance.
 */
package com.rallelin.app_real;

public final class R$style {
    private R$style() {}
    /**
     * Whether a style here acts as a theme or a text appearance depends on its attributes in the
     * resource, not on its name.
     */
    public static final int FullTheme = 0x7f140129;
    public static final int NotTitleTheme = 0x7f14013e;
    public static final int Theme_mopai = 0x7f14027d;
    public static final int bigBlackTxt = 0x7f140461;
    public static final int bigSelectedTxt = 0x7f140462;
    public static final int bigWhiteTxt = 0x7f140463;
    public static final int cornersGreenBtnStyle = 0x7f140467;
    public static final int cornersGreenStrokeBtnStyle = 0x7f140468;
    public static final int normalBlackTxt = 0x7f14046b;
    public static final int normalSelectedTxt = 0x7f14046c;
    public static final int normalWhiteTxt = 0x7f14046d;
    public static final int smallBlackTxt = 0x7f14046e;
    public static final int smallNormalTxt = 0x7f14046f;
    public static final int smallSelectedTxt = 0x7f140470;
    public static final int textStyle_16_black_ff14141 = 0x7f140472;
    public static final int textStyle_16_black_ff656565 = 0x7f140473;
  }
