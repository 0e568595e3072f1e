package com.rallelin.common.webView

import android.app.Application

/**
 * 启动时调用：之后 WebViewCacheHolder 才能预先创建 WebView
 */
object WebViewInitTask {
    fun init(app: Application) = WebViewCacheHolder.init(app)
}
