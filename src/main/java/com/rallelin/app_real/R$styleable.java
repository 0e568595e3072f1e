/*
 * Groups the three ArcBackgroundView attribute IDs into one array for obtainStyledAttributes, with
 * index constants into the result.
 */
package com.rallelin.app_real;

public final class R$styleable {
    private R$styleable() {}
    public static final int[] ArcBackgroundView = {
      0x7f040000, 0x7f040001, 0x7f040002
    };
    /**
     * Index 0 matches the array's first value, 0x7f040000, which is
     * R$attr.ArcBackgroundViewEndColor.
     */
    public static final int ArcBackgroundView_ArcBackgroundViewEndColor = 0;
    public static final int ArcBackgroundView_ArcBackgroundViewStartColor = 1;
    public static final int ArcBackgroundView_ArcBackgroundViewTopHeight = 2;
  }
