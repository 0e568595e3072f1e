/*
 * Shows either the privacy policy or the service terms on a shared text page. The page is chosen
 * by the int extra type. companion.start puts the type into the intent and launches the page from
 * the given activity.
 */
package com.rallelin.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.rallelin.common.R;
import com.rallelin.common.ui.base.BaseActivity;
import com.rallelin.common.widget.TitleBar;

/**
 * 隐私政策（type 1）与用户服务协议（type 0）页面，显示随应用发布的文本
 */
public final class PrivacyActivity extends BaseActivity {

    public static final class Companion {

        private Companion() {}

        public final void start(int type, Activity activity) {
            Intent intent = new Intent(activity, PrivacyActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public void initView() {
        setContentView(R.layout.activity_text_page);
        // A missing extra defaults to 1, which gives the privacy policy. Any value other than 1,
        // such as 0 or 2, shows the terms.
        boolean privacy = getIntent().getIntExtra("type", 1) == 1;
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(privacy ? R.string.privacy_policy : R.string.service_terms));
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.privacy_content : R.string.terms_content);
    }
}
