/*
 * Sends taps on the photo-filter card to HomeFragment.openFilter with PHOTO_FILTER_CODE, then
 * disables the card until a reset posted for 1000 ms later makes it clickable again.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import oa.EditType;

public final class PhotoFilterClickListener implements View.OnClickListener {

    public final View button;
    public final HomeFragment fragment;

    public PhotoFilterClickListener(View view, HomeFragment homeFragment) {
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
        // Disabled before navigating, so a second tap during the launch is dropped.
        button.setClickable(false);
        HomeFragment.openFilter(fragment, EditType.PHOTO_FILTER_CODE);
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
