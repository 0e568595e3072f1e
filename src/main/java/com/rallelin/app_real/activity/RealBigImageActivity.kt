/*
 * Shows a bitmap full screen on black; start() puts it in a Bundle wrapped in a RealBitmapBinder
 * under imgBitmap, and initView reads it back from that key.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.utils.RealBitmapBinder
import com.rallelin.common.ui.base.BaseActivity

/**
 * 查看大图：整屏显示传入的图片
 */
class RealBigImageActivity : BaseActivity() {
    override fun initView() {
        val imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        // Throws if the extra is missing, because the cast is to a non-null type.
        imageView.setImageBitmap((intent.extras?.getBinder("imgBitmap") as RealBitmapBinder).bitmap)
        setContentView(imageView)
    }

    companion object {
        fun start(bitmap: Bitmap) {
            Intent(Utils.getApp(), RealBigImageActivity::class.java).let {
                val bundle = Bundle()
                bundle.putBinder("imgBitmap", RealBitmapBinder(bitmap))
                it.putExtras(bundle)
                ActivityUtils.startActivity(it)
            }
        }
    }
}
