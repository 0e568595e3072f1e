/*
 * Binds the activity_template layout to its title bar and a description text, found by id once in
 * the constructor. inflate builds the tree with no parent and passes it to bind.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.rallelin.common.widget.TitleBar;
import com.rallelin.app_real.R;

/** View binding of layout activity_template. */
public final class ActivityTemplateBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final TextView tvDesc;

    private ActivityTemplateBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        // tvDesc comes from the id tv_desc and is null if that id is absent.
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityTemplateBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_template, null, false));
    }

    public static ActivityTemplateBinding bind(View rootView) {
        return new ActivityTemplateBinding(rootView);
    }
}
