package com.rallelin.app_real.utils

import android.graphics.Bitmap
import android.os.Binder

/**
 * 在 Intent 中传递图片：Binder 持有 Bitmap 对象，不经过序列化
 */
class RealBitmapBinder(val bitmap: Bitmap) : Binder()
