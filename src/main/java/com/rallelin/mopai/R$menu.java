/*
 * Holds one int constant, bottom_nav_menu, as a menu identifier.
 */
package com.rallelin.mopai;

public final class R$menu {
    private R$menu() {}

    public static final int bottom_nav_menu = 2131623936;
}
