/*
 * Callbacks that a RobustWebView sends when a page finishes, when progress changes and when a
 * title arrives.
 */
package com.rallelin.common.webView

interface WebViewListener {
    fun onPageFinished(view: RobustWebView, url: String)

    fun onProgressChanged(view: RobustWebView, newProgress: Int)

    fun onReceivedTitle(view: RobustWebView, newTitle: String)
}
