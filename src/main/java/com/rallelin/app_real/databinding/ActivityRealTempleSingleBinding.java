/*
 * Binds the activity_real_temple_single layout, which has no title bar: an image view plus back
 * and edit texts, all found by id when bind wraps the root. inflate creates the tree without a
 * parent view.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.app_real.R;

public final class ActivityRealTempleSingleBinding {
    private final View rootView;
    public final ImageView imageView;
    public final TextView btnBack;
    public final TextView btnEdit;

    private ActivityRealTempleSingleBinding(View rootView) {
        this.rootView = rootView;
        this.imageView = rootView.findViewById(R.id.imageView);
        // btn_back and btn_edit must be TextViews in the layout, because the generic findViewById
        // result is cast on assignment.
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.btnEdit = rootView.findViewById(R.id.btn_edit);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRealTempleSingleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_temple_single, null, false));
    }

    public static ActivityRealTempleSingleBinding bind(View rootView) {
        return new ActivityRealTempleSingleBinding(rootView);
    }
}
