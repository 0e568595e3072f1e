/*
 * Runs the first-launch guide as a horizontal ViewPager2 of template pages, and then sends the
 * user to PayWebViewActivity. The Next button steps from page 0 to 1 to 2 and on the last page
 * finishes the guide, as does Skip. dispatchTouchEvent records whether the current gesture moves
 * left, and the page callback reads that flag so that a further leftward drag on page 2 also
 * finishes. Every exit goes through finishWithOrderEntrance, which stores an entrance marker
 * before opening the payment page. Native ads are preloaded once the pager is set up.
 */
package com.rallelin.app_real.activity

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.rallelin.app_real.R
import com.rallelin.app_real.databinding.ActivityProcessBinding
import com.rallelin.common.ui.base.BaseActivity
import tracker.TrackingEvent
import screen.ScreenUtil
import adapter.TemplatePagerAdapter
import legal.DeviceIdProvider
import data.TemplateRepository

class RealProcessActivity : BaseActivity() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealProcessActivity::class.java)
        }
    }

    private var startTime = System.currentTimeMillis()
    /**
     * Captured on ACTION_DOWN so that later MOVE events can be compared against the starting
     * position.
     */
    private var touchStartX = 0f

    private val binding by lazy {
        ActivityProcessBinding.inflate(layoutInflater)
            .also {
                setContentView(it.root)
            }
    }

    private var isSwipeLeft = false

    override fun initView() {}

    private fun preloadAds() {
        // 13 dp converted to pixels; this becomes the height of the ad logo, which is centred
        // across the full width.
        val logoHeight = ScreenUtil.dp2px(applicationContext, 13f)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            logoHeight,
            Gravity.CENTER
        )
        val gmAdSlotGDTOption = GMAdOptionUtil.getGMAdSlotGDTOption()
            .setNativeAdLogoParams(layoutParams)
        val adSlotNative = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(gmAdSlotGDTOption.build())
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setAdStyleType(1)
            .setImageAdSize(ScreenUtil.getScreenWidth(applicationContext).toInt(), 340)
            .setAdCount(3)
            .setBidNotify(true)
            .build()
        val preloadRequestInfo = GMPreloadRequestInfo(adSlotNative, mutableListOf("YOUR_NATIVE_AD_UNIT_ID"))
        GMMediationAdSdk.preload(this, mutableListOf(preloadRequestInfo), 2, 2)
    }

    // Tracks whether the current gesture moves left, so a swipe past the last page leaves the guide.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The flag is cleared on every event, so it stays true only while the event being
        // dispatched is a leftward or stationary MOVE.
        isSwipeLeft = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchStartX = ev.x
            // With a touch down at x=300 and a move to x=250, the difference is -50 <= 0, so the
            // gesture counts as a left swipe; zero movement counts too.
            MotionEvent.ACTION_MOVE -> if ((ev.x - touchStartX) <= 0f) {
                isSwipeLeft = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        val adapter = TemplatePagerAdapter(this, TemplateRepository.getPages())
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Index 2 is the page on which Next finishes the guide, so this check applies only
                // to the last page.
                if (binding.viewPager.currentItem == 2) {
                    // A drag beginning on the last page while the finger moves left means the user
                    // is trying to scroll past the end; that leaves the guide.
                    val isReleasedNoScroll = isSwipeLeft && state == ViewPager2.SCROLL_STATE_DRAGGING
                    if (isReleasedNoScroll) {
                        finishWithOrderEntrance()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Positions 0 and 1 show "next" and any later position shows "done", matching the
                // point where onNextClick stops paging.
                binding.tvNext.text = if (position == 0 || position == 1) {
                    resources.getString(R.string.process_next)
                } else {
                    resources.getString(R.string.process_done)
                }
            }
        })
        binding.btnSkip.setOnClickListener { onSkipClick(it) }
        binding.btnNext.setOnClickListener { onNextClick(it) }
        preloadAds()
    }

    private fun finishWithOrderEntrance() {
        // The entrance marker must be stored before the payment page opens, so that the page knows
        // it was reached from this guide.
        DeviceIdProvider.getInstance().put("tracker_order_entrance", TrackingEvent.NEW_PEOPLE_PROCESS.value)
        PayWebViewActivity.start()
        finish()
    }

    private fun onSkipClick(view: View) {
        finishWithOrderEntrance()
    }

    private fun onNextClick(view: View) {
        // Pages 0 and 1 advance with animation; any other page ends the guide the same way Skip
        // does.
        when (binding.viewPager.currentItem) {
            0 -> binding.viewPager.setCurrentItem(1, true)
            1 -> binding.viewPager.setCurrentItem(2, true)
            else -> finishWithOrderEntrance()
        }
    }
}
