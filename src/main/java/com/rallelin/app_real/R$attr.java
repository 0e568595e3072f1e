/*
 * Declares the three custom attribute IDs that R$styleable lists by position.
 */
package com.rallelin.app_real;

public final class R$attr {
    private R$attr() {}
    public static final int ArcBackgroundViewEndColor = 0x7f040000;
    public static final int ArcBackgroundViewStartColor = 0x7f040001;
    public static final int ArcBackgroundViewTopHeight = 0x7f040002;
  }
