/*
 * Base64-decodes, then lets BitmapFactory decode; only bad base64 throws and is caught, while
 * undecodable bytes yield BitmapFactory's null.
 */
package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * 解码接口返回的 base64 图片；无法解码时返回 null
 */
object ImageFileDecoder {
    fun decode(image: String): Bitmap? = try {
        val bytes = Base64.decode(image, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
