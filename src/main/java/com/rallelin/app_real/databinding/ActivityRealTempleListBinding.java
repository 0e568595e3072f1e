/*
 * Binds the activity_real_temple_list layout to a title bar and the template RecyclerView, both
 * looked up by id when bind wraps an inflated or existing root. inflate attaches nothing to a
 * parent.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallelin.app_real.R;
import com.rallelin.common.widget.TitleBar;

public final class ActivityRealTempleListBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView recyclerView;

    private ActivityRealTempleListBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        // The recyclerView field maps to the id rvTemple and is null if the layout lacks that id.
        this.recyclerView = rootView.findViewById(R.id.rvTemple);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRealTempleListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_temple_list, null, false));
    }

    public static ActivityRealTempleListBinding bind(View rootView) {
        return new ActivityRealTempleListBinding(rootView);
    }
}
