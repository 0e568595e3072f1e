/*
 * init must run first, or prepareWebViewNow does nothing. Cached views are built on a
 * MutableContextWrapper around the application, so acquiring one can later point it at a page's
 * context.
 */
package com.rallelin.common.webView

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper

/**
 * 预先创建的 WebView 缓存（一个），页面取用时换成页面的 context，缓存为空时新建
 */
object WebViewCacheHolder {
    private const val CACHE_SIZE = 1
    private val cache = ArrayDeque<RobustWebView>()
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    /** 主线程空闲时补充缓存 */
    fun prepareWebView() {
        Looper.myQueue().addIdleHandler {
            prepareWebViewNow()
            // Returning false removes the idle handler after a single run.
            false
        }
    }

    fun prepareWebViewNow() {
        val app = application ?: return
        if (cache.size < CACHE_SIZE) cache.addLast(RobustWebView(MutableContextWrapper(app)))
    }

    fun acquireWebViewInternal(context: Context): RobustWebView {
        // A view built on demand uses the caller's context directly; only a cached view needs its
        // base context swapped.
        val webView = cache.removeFirstOrNull() ?: return RobustWebView(context)
        (webView.context as MutableContextWrapper).baseContext = context
        return webView
    }
}
