/*
 * Sends taps on the colour-up card to HomeFragment.openFilter with PHOTO_UP_COLOR_CODE, using the
 * same one-second tap lock as the other home-card listeners.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import oa.EditType;

public final class PhotoUpColorClickListener implements View.OnClickListener {

    public final View button;
    public final HomeFragment fragment;

    public PhotoUpColorClickListener(View view, HomeFragment homeFragment) {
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
        // navigate stores this type in SessionStore before opening the camera screen, so the
        // camera flow starts with this edit type.
        HomeFragment.openFilter(fragment, EditType.PHOTO_UP_COLOR_CODE);
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
