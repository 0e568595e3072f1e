/*
 * Binds the splash layout: a progress bar and its text, plus two frame containers, webContainer
 * and adContainer. All four are looked up once from the root when bound.
 */
package com.rallelin.mopai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallelin.mopai.R;

public final class ActivitySplashBinding {
    private final View rootView;
    public final ProgressBar progressBar;
    public final TextView tipText;
    public final FrameLayout webContainer;
    public final FrameLayout adContainer;

    private ActivitySplashBinding(View rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.pb_progressbar);
        this.tipText = rootView.findViewById(R.id.tv_progress);
        this.webContainer = rootView.findViewById(R.id.webview_container);
        this.adContainer = rootView.findViewById(R.id.splash_container);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the root tag are not applied until the
        // caller adds the view to a parent.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View view) {
        return new ActivitySplashBinding(view);
    }
}
