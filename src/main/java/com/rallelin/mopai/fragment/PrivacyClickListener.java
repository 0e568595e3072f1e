package com.rallelin.mopai.fragment;

import android.view.View;

import com.rallelin.common.activity.PrivacyActivity;

public final class PrivacyClickListener implements View.OnClickListener {

    public final View button;
    public final MineFragment fragment;

    public PrivacyClickListener(View view, MineFragment mineFragment) {
        this.button = view;
        this.fragment = mineFragment;
    }

    public static final class ResetClickableTask implements Runnable {
        public final View button;

        public ResetClickableTask(View view) {
            this.button = view;
        }

        @Override
        public final void run() {
            this.button.setClickable(true);
        }
    }

    @Override
    public final void onClick(View v) {
        button.setClickable(false);
        // Throws IllegalStateException if the fragment is no longer attached when tapped.
        // 1 selects the page here; the service terms listener passes 0 to the same call.
        PrivacyActivity.companion.start(1, fragment.requireActivity());
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
