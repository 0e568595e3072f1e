/*
 * Wires the member home page's entry views to other screens. The more-templates link opens the
 * template list, four images open the camera screen with different mode numbers, and the paint
 * entry opens AI painting. Views are looked up on every onViewCreated, so the listeners are set
 * again whenever the view is recreated.
 */
package com.rallelin.app_real.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rallelin.app_real.R
import com.rallelin.app_real.activity.RealAiPaintingActivity
import com.rallelin.app_real.activity.RealCameraActivity
import com.rallelin.app_real.activity.RealTempleListActivity
import legal.Logger

/**
 * 会员首页：背景模板、漫画脸、AI 换脸/发型/年龄、AI 绘画入口
 */
class RealHomeFragment : Fragment(R.layout.fragment_real_home) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tvMoreTemple).setOnClickListener { RealTempleListActivity.start() }
        // The images pass 4, 1, 2 and 5 as the mode to RealCameraActivity.start, one value per
        // image.
        view.findViewById<View>(R.id.iv_cartoon).setOnClickListener { RealCameraActivity.start(4) }
        view.findViewById<View>(R.id.iv_ai).setOnClickListener { RealCameraActivity.start(1) }
        view.findViewById<View>(R.id.iv_hair).setOnClickListener { RealCameraActivity.start(2) }
        view.findViewById<View>(R.id.iv_age).setOnClickListener { RealCameraActivity.start(5) }
        view.findViewById<View>(R.id.tvStartPaint).setOnClickListener { RealAiPaintingActivity.startActivity() }
    }

    /** 新人弹窗被拒绝 */
    fun onNewPeopleDialogCancel() {
        Logger.logEvent("onNewPeopleDialogCancel")
    }
}
