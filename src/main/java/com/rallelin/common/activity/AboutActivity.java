/*
 * About screen: it sets the shared text page layout, titles it, and shows the app name with a
 * version label. companion.start launches it through ActivityUtils, with no calling activity.
 */
package com.rallelin.common.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.rallelin.common.R;
import com.rallelin.common.ui.base.BaseActivity;
import com.rallelin.common.widget.TitleBar;

/**
 * 关于我们：应用名称与版本号
 */
public final class AboutActivity extends BaseActivity {

    public static final class Companion {

        private Companion() {}

        public final void start() {
            ActivityUtils.startActivity(AboutActivity.class);
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public void initView() {
        // The version shown is the literal V1.0.0 passed into app_version_label, so it stays the
        // same across releases unless it is edited here.
        setContentView(R.layout.activity_text_page);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.about_us));
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n" + getString(R.string.app_version_label, "V1.0.0"));
    }
}
