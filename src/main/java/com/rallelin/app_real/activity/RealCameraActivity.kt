/*
 * Opens the camera when the page is created, then routes the photo by the type extra: 3 and 4 go
 * to RealPhotoGeneratingActivity with the template URL, any other value to
 * RealPhotoFilterActivity.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.common.ui.base.BaseActivity
import legal.ImageFileUtil
import java.io.File

/**
 * 会员拍照：交给系统相机拍照，type 3（换背景）、4（漫画脸）进入生成页，其余类型进入 AI 滤镜页
 */
class RealCameraActivity : BaseActivity() {
    private lateinit var photo: File

    override fun initView() {
        photo = ImageFileUtil.takePhoto(this, REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or an empty file is routed nowhere; the page finishes in every case.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photo.length() > 0) {
            // Without the extra, type 1 is used and the photo goes to the filter page.
            val type = intent.getIntExtra("type", 1)
            when (type) {
                3, 4 -> RealPhotoGeneratingActivity.start(photo.absolutePath, type, intent.getStringExtra("templateUrl"))
                else -> RealPhotoFilterActivity.start(photo.absolutePath, type)
            }
        }
        finish()
    }

    companion object {
        private const val REQUEST_CAPTURE = 1

        fun start(type: Int, templateUrl: String? = null) {
            Intent(Utils.getApp(), RealCameraActivity::class.java).let {
                it.putExtra("type", type)
                it.putExtra("templateUrl", templateUrl)
                ActivityUtils.startActivity(it)
            }
        }
    }
}
