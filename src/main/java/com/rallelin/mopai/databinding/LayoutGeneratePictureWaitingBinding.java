/*
 * Binds a layout holding a loading image, a progress bar and a progress text, each looked up once
 * from the root.
 */
package com.rallelin.mopai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallelin.mopai.R;

/**
 * View binding of layout_generate_picture_waiting.
 */
public final class LayoutGeneratePictureWaitingBinding {
    /**
     * The root is typed as LinearLayout, so getRoot gives one without a cast.
     */
    private final LinearLayout rootView;
    public final ImageView ivLoading;
    public final ProgressBar progressBar;
    public final TextView tvProgress;

    private LayoutGeneratePictureWaitingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivLoading = rootView.findViewById(R.id.iv_loading);
        this.progressBar = rootView.findViewById(R.id.pb_progressbar);
        this.tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutGeneratePictureWaitingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_generate_picture_waiting, null, false));
    }

    public static LayoutGeneratePictureWaitingBinding bind(View view) {
        // The cast throws ClassCastException if the view is not a LinearLayout, so bind must
        // receive this layout's root.
        return new LayoutGeneratePictureWaitingBinding((LinearLayout) view);
    }
}
