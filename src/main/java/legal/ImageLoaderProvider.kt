/*
 * Returns Coil's shared ImageLoader for the given context.
 */
package legal

import android.content.Context
import coil.Coil
import coil.ImageLoader

object ImageLoaderProvider {
    @JvmStatic
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
