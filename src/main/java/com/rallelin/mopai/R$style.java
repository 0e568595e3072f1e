/*
 * Holds four int theme identifiers, sorted by name with rising values.
 */
package com.rallelin.mopai;

public final class R$style {
    private R$style() {}

    public static final int FullTheme = 2132017449;

    public static final int NotTitleTheme = 2132017470;

    public static final int SplashTheme = 2132017566;

    public static final int Theme_mopai = 2132017789;
}
