/*
 * WebView that installs its own clients at construction and forwards their callbacks to one
 * optional listener. toGoBack lets a screen handle back presses by walking the web history before
 * closing.
 */
package com.rallelin.common.webView

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 页面加载进度、标题与完成交给 WebViewListener
 */
class RobustWebView(context: Context) : WebView(context) {
    private var webViewListener: WebViewListener? = null

    init {
        // Setting webViewClient or webChromeClient again from outside replaces these clients and
        // stops the listener calls.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                webViewListener?.onPageFinished(this@RobustWebView, url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                webViewListener?.onProgressChanged(this@RobustWebView, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                webViewListener?.onReceivedTitle(this@RobustWebView, title)
            }
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun setWebViewListener(listener: WebViewListener) {
        webViewListener = listener
    }

    /** 能后退时后退网页并返回 false；否则返回 true，页面可以关闭 */
    fun toGoBack(): Boolean {
        if (canGoBack()) {
            goBack()
            return false
        }
        return true
    }
}
