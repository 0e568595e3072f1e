/*
 * Binds a fragment view with a version text and four rows: policy, service terms, about and
 * individuation. Each is looked up once. Only tvVersion is typed as TextView; the rows are plain
 * View. There is no inflate; the caller passes the view already created.
 */
package com.rallelin.mopai.databinding;

import android.view.View;
import android.widget.TextView;

import com.rallelin.mopai.R;

public final class FragmentMineBinding {
    private final View rootView;
    public final TextView tvVersion;
    public final View tvPolicy;
    public final View tvServiceTerms;
    public final View tvAbout;
    public final View tvIndividuation;

    private FragmentMineBinding(View rootView) {
        this.rootView = rootView;
        this.tvVersion = rootView.findViewById(R.id.tv_version);
        this.tvPolicy = rootView.findViewById(R.id.tv_policy);
        this.tvServiceTerms = rootView.findViewById(R.id.tv_service_terms);
        this.tvAbout = rootView.findViewById(R.id.tv_about);
        this.tvIndividuation = rootView.findViewById(R.id.tv_individuation);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding bind(View view) {
        return new FragmentMineBinding(view);
    }
}
