/*
 * Subclasses override the init hooks rather than onCreate. Overriding initPage replaces the
 * initView-then-initData order. showProgress and hideProgress drive the same spinner as
 * showLoading and hideLoading.
 */
package com.rallelin.common.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * 页面基类：onCreate 中依次调用 initSdk、initPage（默认为 initView 后 initData）
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSdk()
        initPage()
    }

    open fun initSdk() {}

    open fun initPage() {
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}

    /**
     * Posts to the UI thread, so it may be called from any thread. The first call adds a centred
     * ProgressBar over the content; later calls reuse it and only make it visible again.
     */
    fun showLoading() = runOnUiThread {
        val view = loadingView ?: ProgressBar(this).also {
            loadingView = it
            addContentView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        view.visibility = View.VISIBLE
    }

    fun hideLoading() = runOnUiThread { loadingView?.visibility = View.GONE }

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()
}
