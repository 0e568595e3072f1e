/*
 * Wraps an included layout whose root is itself a RecyclerView, so getRoot and rvTemplates return
 * the same object.
 */
package com.rallelin.app_real.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IncludeRealTempleLayoutBinding {
    private final RecyclerView rootView;
    public final RecyclerView rvTemplates;

    private IncludeRealTempleLayoutBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.rvTemplates = rootView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static IncludeRealTempleLayoutBinding bind(View rootView) {
        // There is no inflate here. The view must already be a RecyclerView, or the cast throws.
        return new IncludeRealTempleLayoutBinding((RecyclerView) rootView);
    }
}
