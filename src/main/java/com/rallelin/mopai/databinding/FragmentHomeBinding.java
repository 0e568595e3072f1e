/*
 * Binds the home fragment's view: three entries sharing one item layout, each wrapped in its own
 * HomeEntryBinding, plus a sharpening view. There is no inflate; it binds a view that already
 * exists.
 */
package com.rallelin.mopai.databinding;

import android.view.View;

import com.rallelin.mopai.R;

public final class FragmentHomeBinding {
    private final View rootView;
    public final HomeEntryBinding itemPhotoFilter;
    public final HomeEntryBinding itemPhotoUpColor;
    public final HomeEntryBinding itemChangeLips;
    public final View ivSharpening;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        // Each entry is found by its include id first, so the shared inner ids resolve inside that
        // entry only.
        this.itemPhotoFilter = HomeEntryBinding.bind(rootView.findViewById(R.id.layout_pic_apply_filter));
        this.itemPhotoUpColor = HomeEntryBinding.bind(rootView.findViewById(R.id.layout_pic_apply_color));
        this.itemChangeLips = HomeEntryBinding.bind(rootView.findViewById(R.id.layout_pic_apply_lipstick));
        this.ivSharpening = rootView.findViewById(R.id.ivSharpening);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding(view);
    }
}
