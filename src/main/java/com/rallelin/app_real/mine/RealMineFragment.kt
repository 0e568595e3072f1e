/*
 * Fills the member profile page: it shows the app version with a V prefix and links the about,
 * privacy policy and service terms entries to their screens. Both policy links open
 * RealCommonWebActivity on HTML files under the app's assets, with titles from string resources.
 */
package com.rallelin.app_real.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.rallelin.app_real.R
import com.rallelin.app_real.activity.RealCommonWebActivity
import com.rallelin.common.activity.AboutActivity

/**
 * 会员“我的”页：版本号、关于、隐私政策与用户协议（随应用发布的本地页面）
 */
class RealMineFragment : Fragment(R.layout.fragment_real_mine) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // AppUtils.getAppVersionName reads the installed package version, so a version name of
        // 2.3.0 shows as V2.3.0.
        view.findViewById<TextView>(R.id.tvVersion).text = "V" + AppUtils.getAppVersionName()
        view.findViewById<View>(R.id.tv_real_about).setOnClickListener { AboutActivity.companion.start() }
        view.findViewById<View>(R.id.tv_real_policy).setOnClickListener {
            RealCommonWebActivity.start(getString(R.string.mine_policy), "file:///android_asset/real_privacy.html")
        }
        view.findViewById<View>(R.id.tv_real_service_terms).setOnClickListener {
            RealCommonWebActivity.start(getString(R.string.mine_service_terms), "file:///android_asset/real_service_terms.html")
        }
    }
}
