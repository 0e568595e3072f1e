/*
 * Opens the background-replacement flow through openFilter with REPLACE_BG_CODE. HomeFragment
 * attaches this listener to the ivSharpening image view rather than to an entry card.
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import oa.EditType;

public final class ReplaceBgClickListener implements View.OnClickListener {

    public final View button;
    public final HomeFragment fragment;

    public ReplaceBgClickListener(View view, HomeFragment homeFragment) {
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
        // Ignore further taps for a second to avoid opening the screen twice.
        button.setClickable(false);
        HomeFragment.openFilter(fragment, EditType.REPLACE_BG_CODE);
        // Until this posted task runs, taps on the view are ignored; the task sets clickable back
        // to true.
        button.postDelayed(new ResetClickableTask(button), 1000L);
    }
}
