/*
 * Holds one int constant for the navigation graph, distinct in value from R$id.nav_graph.
 */
package com.rallelin.mopai;

public final class R$navigation {
    private R$navigation() {}

    public static final int nav_graph = 2131755008;
}
