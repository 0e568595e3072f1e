package com.rallelin.mopai.fragment;

import android.view.View;

import com.rallelin.common.activity.PrivacyActivity;

public final class ServiceTermsClickListener implements View.OnClickListener {

    public final View button;
    public final MineFragment fragment;

    public ServiceTermsClickListener(View view, MineFragment mineFragment) {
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
        // Throws IllegalStateException if the fragment has detached by the time of the tap.
        // Same call as the privacy link, but with 0 to select the other page.
        PrivacyActivity.companion.start(0, fragment.requireActivity());
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
