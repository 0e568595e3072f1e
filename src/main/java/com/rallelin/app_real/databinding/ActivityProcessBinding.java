/*
 * Holds the views of the activity_process layout, each looked up once by id when bind wraps a
 * root. inflate builds that root with no parent, so the caller must attach getRoot itself.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.rallelin.app_real.R;

/** View binding of layout activity_process. */
public final class ActivityProcessBinding {
    private final View rootView;
    public final ViewPager2 viewPager;
    public final TextView tvNext;
    public final View btnSkip;
    public final View btnNext;

    private ActivityProcessBinding(View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.viewPager);
        tvNext = rootView.findViewById(R.id.tvNext);
        // The field names differ from the layout ids: btnSkip reads tv_right_done and btnNext
        // reads ll_next. Each field stays null if the root has no view with that id.
        btnSkip = rootView.findViewById(R.id.tv_right_done);
        btnNext = rootView.findViewById(R.id.ll_next);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityProcessBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_process, null, false));
    }

    public static ActivityProcessBinding bind(View rootView) {
        return new ActivityProcessBinding(rootView);
    }
}
