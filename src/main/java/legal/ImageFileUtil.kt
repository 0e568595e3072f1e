/*
 * Image file helpers: camera capture into a cache file, downscaled decoding, saving a bitmap as
 * JPEG to the cache, and copying a file into the shared Pictures collection. save chains
 * saveBitmap and the album insert. Callbacks run synchronously on the caller's thread.
 */
package legal

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * 图片文件：解码、保存到应用目录、保存到相册
 */
object ImageFileUtil {
    /**
     * 交给系统相机拍照，照片写入应用缓存目录下的新文件（经 FileProvider 授权），返回该文件
     */
    fun takePhoto(activity: Activity, requestCode: Int): File {
        // The timestamped name gives each capture its own file. The file is not created here, so
        // it has length 0 until the camera writes it.
        val file = File(activity.cacheDir, "camera/${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        // getUriForFile throws unless a provider with this authority covers the cache camera
        // folder.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(capture, requestCode)
        return file
    }

    /**
     * 解码图片；compress 为 true 时按屏幕尺寸缩小采样
     */
    fun decodeBitmap(context: Context, path: String, compress: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        if (compress) {
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val metrics = context.resources.displayMetrics
            val max = maxOf(metrics.widthPixels, metrics.heightPixels)
            var sample = 1
            // On a 2340-pixel screen, an 8000-pixel side gives 8000/2 >= 2340, so sample becomes
            // 2; then 8000/4 = 2000 stops the loop. A 4000-pixel side keeps sample 1.
            while (maxOf(options.outWidth, options.outHeight) / (sample * 2) >= max) sample *= 2
            options.inSampleSize = sample
            options.inJustDecodeBounds = false
        }
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * 保存为应用缓存目录下的 JPEG，回调文件路径
     */
    fun saveBitmap(bitmap: Bitmap, onPath: (String) -> Unit, onError: (String) -> Unit) {
        val file = File(Utils.getApp().cacheDir, "images/${System.currentTimeMillis()}_${bitmap.hashCode()}.jpg")
        val saved = try {
            file.parentFile?.mkdirs()
            // A false return from compress and a thrown exception both count as failure.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        } catch (e: Exception) {
            false
        }
        if (saved) onPath(file.absolutePath) else onError("图片保存失败")
    }

    fun saveToAlbum(context: Context, path: String, onMsg: (String) -> Unit) =
        onMsg(if (insertToAlbum(context, path)) "保存成功" else "保存失败")

    fun save(bitmap: Bitmap, onOk: (String) -> Unit, onError: (String) -> Unit) = saveBitmap(bitmap, {
        if (insertToAlbum(Utils.getApp(), it)) onOk("保存成功") else onError("保存失败")
    }, onError)

    /**
     * On API 29 and above the entry goes under Pictures through RELATIVE_PATH. A null insert or
     * stream throws at !!, and like an IO error this returns false.
     */
    private fun insertToAlbum(context: Context, path: String): Boolean = try {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, File(path).name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { out -> File(path).inputStream().use { it.copyTo(out) } }
        true
    } catch (e: Exception) {
        false
    }
}
