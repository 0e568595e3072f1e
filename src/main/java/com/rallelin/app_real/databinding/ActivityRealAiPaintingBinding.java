/*
 * Wraps a LinearLayout root: bind casts the given view, and the constructor finds every child by
 * id at once, so all lookups happen before the binding is returned. inflate creates the tree
 * without a parent, so attaching getRoot is left to the caller.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallelin.app_real.R;
import com.rallelin.common.widget.TitleBar;

/** View binding of layout activity_real_ai_painting. */
public final class ActivityRealAiPaintingBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final EditText etInput;
    public final TextView tvTip;
    public final TextView btnNext;
    public final TextView tvCount;
    public final RecyclerView recyclerView;
    public final TextView btnGenerate;

    private ActivityRealAiPaintingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        etInput = rootView.findViewById(R.id.etInput);
        tvTip = rootView.findViewById(R.id.tvTip);
        // Several fields are named differently from their ids: btnNext is tvNext, tvCount is
        // tvNumAndClear, recyclerView is rvStyle and btnGenerate is tvStartPaint.
        btnNext = rootView.findViewById(R.id.tvNext);
        tvCount = rootView.findViewById(R.id.tvNumAndClear);
        recyclerView = rootView.findViewById(R.id.rvStyle);
        btnGenerate = rootView.findViewById(R.id.tvStartPaint);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRealAiPaintingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_ai_painting, null, false));
    }

    public static ActivityRealAiPaintingBinding bind(View view) {
        // Throws ClassCastException if the view is not a LinearLayout.
        return new ActivityRealAiPaintingBinding((LinearLayout) view);
    }
}
