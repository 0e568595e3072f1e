/*
 * Each call posts a JSON map through BaiDuFaceApi.post, with network failures turned into null.
 * The two image calls return the raw JSON text; the task calls parse the reply with Gson and
 * report through callbacks.
 */
package app.template

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallelin.app_real.model.QueryVilgAiModel
import legal.Logger
import java.io.IOException

/**
 * 图像服务客户端（漫画脸、人像抠图、AI 作画），请求与返回为 JSON；须在后台线程调用
 */
object TemplateClient {
    private val gson = Gson()

    /** 返回接口的 JSON 文本；网络失败或非 2xx 时返回 null */
    private fun post(path: String, body: Map<String, Any>): String? = try {
        // Only IOException is caught; other exceptions reach the caller.
        BaiDuFaceApi.post(path, body)
    } catch (e: IOException) {
        Logger.log(e.toString())
        null
    }

    private fun postJson(path: String, body: Map<String, Any>) = post(path, body)?.let { gson.fromJson(it, JsonObject::class.java) }

    private fun errorMessage(json: JsonObject?) = json?.get("error_msg")?.asString ?: "生成失败"

    /**
     * A null path throws before any request is sent.
     */
    fun generateCartoonFace(path: String?): String? =
        post("rest/2.0/image-process/v1/selfie_anime", mapOf("image" to BaiDuFaceApi.encode(path!!)))

    fun generateChangeBg(path: String?): String? =
        post("rest/2.0/image-classify/v1/body_seg", mapOf("image" to BaiDuFaceApi.encode(path!!), "type" to "foreground"))

    /** 提交作画任务，成功时 onValue 回调任务 id */
    fun submitVilgAiTask(text: String, style: String, onValue: (Int) -> Unit, onMessage: (String) -> Unit) {
        val json = postJson("rpc/2.0/ernievilg/v1/txt2img", mapOf("text" to text, "style" to style, "resolution" to "1024*1024"))
        val taskId = json?.getAsJsonObject("data")?.get("taskId")
        // Success needs data.taskId in the reply; a null reply or any other shape goes to
        // onMessage.
        if (taskId != null) onValue(taskId.asInt) else onMessage(errorMessage(json))
    }

    fun queryVilgAiTaskData(taskId: Int, onModel: (QueryVilgAiModel) -> Unit, onMessage: (String) -> Unit) {
        val json = postJson("rpc/2.0/ernievilg/v1/getImg", mapOf("taskId" to taskId))
        // The whole reply, not only data, is mapped onto QueryVilgAiModel.
        if (json?.has("data") == true) onModel(gson.fromJson(json, QueryVilgAiModel::class.java)) else onMessage(errorMessage(json))
    }
}
