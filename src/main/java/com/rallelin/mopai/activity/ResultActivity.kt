/*
 * Displays the result image whose path SessionStore holds, decoded downscaled to the screen size.
 * A tap on save copies that same file to the album and toasts the outcome.
 */
package com.rallelin.mopai.activity

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.rallelin.common.ui.base.BaseActivity
import com.rallelin.mopai.R
import legal.ImageFileUtil
import legal.ToastUtil
import session.SessionStore

/**
 * 结果页：展示生成的图片，保存到相册
 */
class ResultActivity : BaseActivity() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(ResultActivity::class.java)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_result)
        // Read once at setup, so a later change in SessionStore does not reach this screen.
        val path = SessionStore.getResultPath()
        findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(ImageFileUtil.decodeBitmap(this, path, true))
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            ImageFileUtil.saveToAlbum(this, path) { ToastUtil.show(it) }
        }
    }
}
