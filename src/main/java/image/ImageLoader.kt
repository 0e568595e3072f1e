/*
 * Loads a URL into an ImageView with Coil, with hardware bitmaps turned off.
 */
package image

import android.widget.ImageView
import coil.load

/**
 * 网络图片加载（Coil），位图不放在硬件内存中，以便保存到相册
 */
object ImageLoader {
    fun load(imageView: ImageView, url: String) {
        imageView.load(url) { allowHardware(false) }
    }
}
