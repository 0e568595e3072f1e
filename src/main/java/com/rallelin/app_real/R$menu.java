/*
 * Holds the handle for the one menu resource, inflated with MenuInflater.
 */
package com.rallelin.app_real;

public final class R$menu {
    private R$menu() {}
    public static final int real_bottom_nav_menu = 0x7f0e0001;
  }
