/*
 * Opens the about screen on tap, then makes the view unclickable for one second so that a fast
 * double tap starts it only once.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import com.rallelin.common.activity.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {

    public final View button;

    public AboutClickListener(View view) {
        this.button = view;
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
        AboutActivity.companion.start();
        // ResetClickableTask runs 1000 ms later on the view's message queue and sets the view
        // clickable again.
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
