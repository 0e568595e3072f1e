/*
 * Binds the activity_real_main layout, whose only looked-up view is the bottom navigation bar. Any
 * root view type is accepted. inflate creates the tree without a parent, and bind also wraps an
 * existing root.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallelin.app_real.R;

/** View binding of layout activity_real_main. */
public final class ActivityRealMainBinding {
    private final View rootView;
    public final BottomNavigationView realBottomNavigationView;

    private ActivityRealMainBinding(View rootView) {
        this.rootView = rootView;
        // Stays null if the layout has no real_bottom_navigation_view id.
        realBottomNavigationView = rootView.findViewById(R.id.real_bottom_navigation_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRealMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_main, null, false));
    }

    public static ActivityRealMainBinding bind(View rootView) {
        return new ActivityRealMainBinding(rootView);
    }
}
