/*
 * Binds one home entry: title, description and background image, found inside the view passed to
 * bind. Lookups are scoped to that view, so several entries sharing this layout each get their own
 * binding.
 */
package com.rallelin.mopai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mopai.R;

public final class HomeEntryBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final ImageView ivBackground;

    private HomeEntryBinding(View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_type_title);
        this.tvDescription = rootView.findViewById(R.id.tv_type_tip);
        this.ivBackground = rootView.findViewById(R.id.iv_background);
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeEntryBinding bind(View view) {
        return new HomeEntryBinding(view);
    }
}
