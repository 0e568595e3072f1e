/*
 * Checks whether an image file has any pixel below full opacity. It also flattens bitmaps onto a
 * white canvas of the same size, so transparent areas become white.
 */
package legal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color

/**
 * 透明图处理：透明像素铺白底，得到不透明的图
 */
object BitmapEffects {
    fun hasTransparency(path: String): Boolean {
        val bitmap = BitmapFactory.decodeFile(path) ?: return false
        if (!bitmap.hasAlpha()) return false
        // Loads every pixel into memory: a 2000x3000 image needs 6,000,000 ints, about 24 MB.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.any { Color.alpha(it) < 255 }
    }

    fun processBitmap(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    fun decodeAndProcess(path: String): Bitmap? = BitmapFactory.decodeFile(path)?.let { processBitmap(it) }
}
