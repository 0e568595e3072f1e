/*
 * Binds the activity_real_result layout to its title bar, preview image and save text. It nests a
 * second binding for the included template list. All lookups run as soon as bind is called, so the
 * root must already hold the templeLayout view.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.app_real.R;
import com.rallelin.common.widget.TitleBar;

public final class ActivityRealResultBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final ImageView ivPreView;
    public final IncludeRealTempleLayoutBinding templates;
    public final TextView tvSave;

    private ActivityRealResultBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.ivPreView = rootView.findViewById(R.id.ivPreView);
        // The templeLayout view goes to IncludeRealTempleLayoutBinding.bind, which casts it to
        // RecyclerView. A missing view or a view of another type fails here.
        this.templates = IncludeRealTempleLayoutBinding.bind(rootView.findViewById(R.id.templeLayout));
        this.tvSave = rootView.findViewById(R.id.tvSave);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRealResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_result, null, false));
    }

    public static ActivityRealResultBinding bind(View rootView) {
        return new ActivityRealResultBinding(rootView);
    }
}
