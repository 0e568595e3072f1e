/*
 * Shows a URL from the intent extras in a `RobustWebView` taken from `WebViewCacheHolder`, under a
 * title bar showing the given title. `initView` reads the extras, attaches the pooled view and its
 * listener to the container, and `initData` loads the URL. When a page finishes, progress is
 * hidden and the time since the activity was created is logged. On destroy the holder is asked to
 * prepare a WebView, and a `RefreshUserInfoEvent` is posted for `RealMainActivity`'s observer.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.databinding.ActivityRealPaymentBinding
import com.rallelin.app_real.model.event.RefreshUserInfoEvent
import com.rallelin.common.ui.base.BaseActivity
import com.rallelin.common.webView.RobustWebView
import com.rallelin.common.webView.WebViewCacheHolder
import com.rallelin.common.webView.WebViewListener
import eventbus.EventBus
import eventbus.EventBusProvider
import legal.Logger
import legal.UserManager

class RealCommonWebActivity : BaseActivity() {
    // Inflates the binding and sets its root as the content view
    private val binding: ActivityRealPaymentBinding by lazy {
        ActivityRealPaymentBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private lateinit var webView: RobustWebView
    /**
     * Set when the activity object is built, so the logged duration also covers setup before
     * `loadUrl`, not only the page load.
     */
    private var startTime: Long = System.currentTimeMillis()

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"

        // A missing title or URL becomes an empty string in `initView`.
        fun start(title: String, url: String) {
            val intent = Intent(Utils.getApp(), RealCommonWebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            ActivityUtils.startActivity(intent)
        }
    }

    private lateinit var title: String

    private lateinit var url: String

    override fun initView() {
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        // The view comes from `WebViewCacheHolder`, so it is added to the container here rather
        // than declared in the layout.
        webView = WebViewCacheHolder.acquireWebViewInternal(this)
        webView.setWebViewListener(listener)
        binding.webContainer.addView(webView)
        binding.titleBar.run {
            setStatusBarHeight(true)
            setHeadBackgroundMode(0)
            tvTitle?.text = title

        }
    }

    override fun initData() {
        webView.loadUrl(url)
    }

    private val listener = object : WebViewListener {
        override fun onPageFinished(view: RobustWebView, url: String) {
            hideProgress()
            val endTime = System.currentTimeMillis()

            // 计算总加载时间
            val loadDuration = endTime - startTime
            Logger.log(loadDuration.toString())
        }

        override fun onProgressChanged(view: RobustWebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: RobustWebView, newTitle: String) {
        }
    }


    override fun onBackPressed() {
        // `super.onBackPressed()` runs only when `toGoBack` returns true; otherwise the back press
        // is consumed and the activity stays.
        if (webView.toGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewCacheHolder.prepareWebView()
        // The event carries the current user id, and `RealMainActivity` reports again only when
        // the event's `refresh` flag is set.
        val event = RefreshUserInfoEvent(UserManager.userId)
        EventBusProvider.get(EventBus::class.java)
            .post(RefreshUserInfoEvent::class.java.name, event, 0L)
    }
}
