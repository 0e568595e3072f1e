/*
 * Opens the individuation screen on tap and makes the view unclickable for one second, so that a
 * fast double tap starts it only once.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import com.rallelin.mopai.activity.IndividuationActivity;

public final class IndividuationClickListener implements View.OnClickListener {

    public final View button;

    public IndividuationClickListener(View view) {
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
        IndividuationActivity.companion.start();
        // Posted after the start call, the reset task runs 1000 ms later on the view's queue and
        // makes the view clickable again.
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
