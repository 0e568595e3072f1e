/*
 * Downloads a background image and draws the decoded foreground onto a mutable copy of it. The
 * foreground is scaled to fit while keeping its aspect ratio, centred horizontally and
 * bottom-aligned. Returns null if either path is null or either decode fails.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.rallelin.app_real.model.BaiduChangeBgModel
import utils.ImageFileDecoder
import java.net.URL

/**
 * 换背景：下载模板背景图，把抠出的人像（透明 PNG）等比缩放后居中贴在背景底部
 */
object BgImageProcessor {
    fun composeBg(bgPath: String?, model: BaiduChangeBgModel): Bitmap? {
        val foreground = ImageFileDecoder.decode(model.foreground ?: return null) ?: return null
        val bytes = URL(bgPath ?: return null).readBytes()
        val background = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        // Example: a 1000x1500 background and a 500x1000 foreground give scale min(2, 1.5) = 1.5,
        // so it is drawn at 750x1500 with left 125 and top 0.
        val scale = minOf(result.width / foreground.width.toFloat(), result.height / foreground.height.toFloat())
        val width = foreground.width * scale
        val height = foreground.height * scale
        val left = (result.width - width) / 2
        val top = result.height - height
        Canvas(result).drawBitmap(foreground, null, RectF(left, top, left + width, top + height), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
