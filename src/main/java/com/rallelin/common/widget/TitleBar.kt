/*
 * Builds a title bar in code as a FrameLayout holding three TextViews placed by gravity, with a
 * 48dp minimum height. Background and text colours switch together through setHeadBackgroundMode,
 * which init applies with mode 0. The right button stays hidden until setRightText gives it text
 * and a click action.
 */
package com.rallelin.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 标题栏：左侧返回、居中标题、右侧文字按钮
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val tvBack = addText(Gravity.START or Gravity.CENTER_VERTICAL).apply {
        text = "返回"
        // The back text calls onBackPressed only when the context is an Activity; in any other
        // context a tap does nothing.
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }
    val tvTitle: TextView? = addText(Gravity.CENTER).apply { textSize = 17f }
    private val tvRight = addText(Gravity.END or Gravity.CENTER_VERTICAL).apply { visibility = View.GONE }

    init {
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        setHeadBackgroundMode(0)
    }

    private fun addText(gravity: Int) = TextView(context).also {
        // Padding is 16dp on each side and 8dp top and bottom, so at a density of 2.0 that is 32px
        // and 16px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        it.setPadding(pad, pad / 2, pad, pad / 2)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity))
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    /** 0：显示返回按钮；其他值隐藏 */
    fun setBackModel(mode: Int) {
        tvBack.visibility = if (mode == 0) View.VISIBLE else View.GONE
    }

    /** 0：白底黑字；其他值：透明底白字 */
    fun setHeadBackgroundMode(mode: Int) {
        setBackgroundColor(if (mode == 0) Color.WHITE else Color.TRANSPARENT)
        val textColor = if (mode == 0) Color.BLACK else Color.WHITE
        listOf(tvBack, tvTitle, tvRight).forEach { it?.setTextColor(textColor) }
    }

    /** 为沉浸式状态栏留出状态栏高度 */
    fun setStatusBarHeight(add: Boolean) {
        // If the platform has no status_bar_height resource, id is 0 and the top padding becomes
        // 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (add && id > 0) resources.getDimensionPixelSize(id) else 0
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }

    fun setRightText(text: String, onClick: () -> Unit) {
        tvRight.text = text
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener { onClick() }
    }
}
