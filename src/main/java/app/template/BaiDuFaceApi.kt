/*
 * post() serializes a map to JSON, sends it to base_url plus the given path and blocks for the
 * reply; encode() supplies photos as base64, and request() fills in the face merge call.
 */
package app.template

import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import legal.AppEnvironment
import legal.RequestBodyUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 人脸融合服务：上传照片与模板图地址，返回服务的 JSON 应答（请求失败为 null）
 */
object BaiDuFaceApi {
    private val client = OkHttpClient()

    fun request(path: String, imageUrl: String): String? =
        post("face/merge", mapOf("image" to encode(path), "template" to imageUrl))

    fun encode(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    fun post(api: String, body: Map<String, Any>): String? {
        val request = Request.Builder().url(AppEnvironment.config.urls.getValue("base_url") + api)
            .post(RequestBodyUtil.toJsonBody(GsonUtils.toJson(body))).build()
        // IOException propagates to the caller; use closes the response either way.
        client.newCall(request).execute().use { return if (it.isSuccessful) it.body?.string() else null }
    }
}
