/*
 * Holds the views of the painting result layout, found by id from a LinearLayout root when bind
 * wraps it. Besides the preview image and the keyword and style texts, it exposes a loading
 * container with its status text, a separate error container, and save, next and reset texts. The
 * binding only finds these views; which of them is shown is left to the caller.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.app_real.R;
import com.rallelin.common.widget.TitleBar;

/** View binding of layout activity_real_ai_painting_result. */
public final class ActivityRealAiPaintingResultBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final TextView tvKeyword;
    public final TextView tvStyle;
    public final ImageView ivPreView;
    public final LinearLayout loadingLayout;
    public final TextView tvStatus;
    public final LinearLayout errorLayout;
    public final TextView btnSave;
    public final TextView btnNext;
    public final TextView tvReset;

    private ActivityRealAiPaintingResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        tvKeyword = rootView.findViewById(R.id.tvKeyword);
        tvStyle = rootView.findViewById(R.id.tvStyle);
        ivPreView = rootView.findViewById(R.id.ivPreView);
        // loadingLayout and tvStatus come from llProContainer and tvProDesc, errorLayout from
        // llErrorContainer, and btnSave from tvSave.
        loadingLayout = rootView.findViewById(R.id.llProContainer);
        tvStatus = rootView.findViewById(R.id.tvProDesc);
        errorLayout = rootView.findViewById(R.id.llErrorContainer);
        btnSave = rootView.findViewById(R.id.tvSave);
        btnNext = rootView.findViewById(R.id.tvNext);
        tvReset = rootView.findViewById(R.id.tvReset);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealAiPaintingResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_ai_painting_result, null, false));
    }

    public static ActivityRealAiPaintingResultBinding bind(View view) {
        // The cast fails with ClassCastException unless the root is a LinearLayout.
        return new ActivityRealAiPaintingResultBinding((LinearLayout) view);
    }
}
