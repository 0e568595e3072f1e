/*
 * Holds the main layout's root and looks up the bottom navigation bar and the camera entry view
 * once, at bind time, so callers use fields instead of repeated findViewById calls. inflate
 * creates the layout without a parent, so the caller must attach getRoot() itself.
 */
package com.rallelin.mopai.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallelin.mopai.R;

public final class ActivityMainBinding {
    private final View rootView;
    public final BottomNavigationView bottomNavigationView;
    public final View clCamera;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        this.bottomNavigationView = rootView.findViewById(R.id.bottom_navigation_view);
        this.clCamera = rootView.findViewById(R.id.clCamera);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(view);
    }
}
