/*
 * Holds the single navigation graph handle, distinct from the same-named R$id value.
 */
package com.rallelin.app_real;

public final class R$navigation {
    private R$navigation() {}
    public static final int real_nav_graph = 0x7f100001;
  }
