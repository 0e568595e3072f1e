/*
 * Each public call builds a JSON parameter object and hands it to request(), which adds the photo,
 * posts to base_url plus the endpoint, and saves the returned image. Calls block on the network,
 * so callers run them off the main thread; results arrive only through the two callbacks.
 */
package app.imageprocess

import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import legal.AppEnvironment
import legal.ImageFileUtil
import legal.RequestBodyUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 图片服务客户端：图片以 base64 JSON 发送，返回的图片保存后回调文件路径，失败回调错误信息（同步执行，在子线程调用）
 */
object ImageEnhancer {
    /**
     * A read may wait up to 60 seconds before the call fails.
     */
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    /** 黑白照片上色 */
    fun colorizeImage(path: String, onResultPath: (String) -> Unit, onError: (String) -> Unit) =
        request("image/colourize", path, JsonObject(), onResultPath, onError)

    /** 模糊变清晰 */
    fun enhanceDefinition(path: String, onResultPath: (String) -> Unit, onError: (String) -> Unit) =
        request("image/sharpen", path, JsonObject(), onResultPath, onError)

    /** 唇彩 */
    fun fuseImage(path: String, r: Int, g: Int, b: Int, onResultPath: (String) -> Unit, onError: (String) -> Unit) {
        val params = JsonObject()
        params.addProperty("r", r)
        params.addProperty("g", g)
        params.addProperty("b", b)
        request("image/lips", path, params, onResultPath, onError)
    }

    /** 滤镜，intensity 为强度（0-100） */
    fun fuseImageSimple(path: String, filterId: Int, intensity: Int, onResultPath: (String) -> Unit, onError: (String) -> Unit) {
        val params = JsonObject()
        params.addProperty("filter_id", filterId)
        params.addProperty("intensity", intensity)
        request("image/filter", path, params, onResultPath, onError)
    }

    private fun request(api: String, path: String, params: JsonObject, onResultPath: (String) -> Unit, onError: (String) -> Unit) {
        try {
            // The whole file is read into memory and sent as unwrapped base64 in the image field
            // of the same object.
            params.addProperty("image", Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP))
            val request = Request.Builder()
                .url(AppEnvironment.config.urls.getValue("base_url") + api)
                .post(RequestBodyUtil.toJsonBody(params.toString()))
                .build()
            // use closes the response; a missing body throws here and ends in the catch below.
            val reply = client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            // A missing image field and bytes that do not decode to a bitmap both reach the error
            // branch, with the server's error_msg or a default text.
            val bytes = reply.get("image")?.let { Base64.decode(it.asString, Base64.DEFAULT) }
            val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap == null) {
                onError(reply.get("error_msg")?.asString ?: "图片生成失败")
            } else {
                ImageFileUtil.saveBitmap(bitmap, onResultPath, onError)
            }
        } catch (e: Exception) {
            // Covers unreadable files, network errors and replies that are not JSON alike.
            onError(e.message ?: "图片生成失败")
        }
    }
}
