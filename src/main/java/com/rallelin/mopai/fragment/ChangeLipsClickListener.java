/*
 * Sends taps on the home screen's lip-colour card to HomeFragment.openFilter with
 * CHANGE_LIPS_CODE, and disables the card for one second so that repeat taps do not start the flow
 * twice.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import oa.EditType;

public final class ChangeLipsClickListener implements View.OnClickListener {

    public final View button;
    public final HomeFragment fragment;

    public ChangeLipsClickListener(View view, HomeFragment homeFragment) {
        this.button = view;
        this.fragment = homeFragment;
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
        HomeFragment.openFilter(fragment, EditType.CHANGE_LIPS_CODE);
        // The re-enable is posted after the navigation call, so the one-second lock counts from
        // when the camera launch was requested.
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
