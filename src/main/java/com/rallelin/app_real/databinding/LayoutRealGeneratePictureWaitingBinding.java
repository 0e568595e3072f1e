/*
 * Binds the layout_real_generate_picture_waiting layout and exposes only its iv_loading image.
 * inflate creates the tree without a parent, so the caller decides where getRoot is placed.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rallelin.app_real.R;

public final class LayoutRealGeneratePictureWaitingBinding {
    private final View rootView;
    public final ImageView ivLoading;

    private LayoutRealGeneratePictureWaitingBinding(View rootView) {
        this.rootView = rootView;
        // Null if the root holds no view with the id iv_loading.
        this.ivLoading = rootView.findViewById(R.id.iv_loading);
    }

    public View getRoot() {
        return rootView;
    }

    public static LayoutRealGeneratePictureWaitingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_real_generate_picture_waiting, null, false));
    }

    public static LayoutRealGeneratePictureWaitingBinding bind(View rootView) {
        return new LayoutRealGeneratePictureWaitingBinding(rootView);
    }
}
