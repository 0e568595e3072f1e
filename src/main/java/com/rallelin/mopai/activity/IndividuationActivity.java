/*
 * Shows one switch for personalised recommendations, read from and written to local key-value
 * storage under the key "individuation". There is no save step.
 */
package com.rallelin.mopai.activity;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.rallelin.common.ui.base.BaseActivity;
import com.rallelin.common.widget.TitleBar;
import com.rallelin.mopai.R;

import legal.DeviceIdProvider;

/**
 * 个性化推荐开关，保存在本地
 */
public final class IndividuationActivity extends BaseActivity {

    public static final class Companion {

        private Companion() {}

        public final void start() {
            ActivityUtils.startActivity(IndividuationActivity.class);
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public void initView() {
        setContentView(R.layout.activity_individuation);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.individuation_title));
        CompoundButton switchView = findViewById(R.id.sw_individuation);
        // Defaults to on when the key has never been stored.
        switchView.setChecked(DeviceIdProvider.get().getBoolean("individuation", true));
        // Each toggle is written at once, so leaving the screen needs no extra handling.
        switchView.setOnCheckedChangeListener((button, checked) -> DeviceIdProvider.get().putBoolean("individuation", checked));
    }
}
