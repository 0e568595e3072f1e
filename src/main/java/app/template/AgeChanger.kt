/*
 * Sends the photo and target age to face/age and maps the JSON reply onto AgeResult by field name;
 * a non-2xx reply gives null and network errors propagate.
 */
package app.template

import app.age.AgeInfo
import com.blankj.utilcode.util.GsonUtils

/**
 * 年龄变换服务：上传照片与目标年龄
 */
object AgeChanger {
    /** image 为变换后的 Base64 图片；失败时 errorMsg 非空 */
    class AgeResult(val image: String?, val errorMsg: String?)

    fun changeAge(path: String, info: AgeInfo): AgeResult? =
        BaiDuFaceApi.post("face/age", mapOf("image" to BaiDuFaceApi.encode(path), "age" to info.age))
            ?.let { GsonUtils.fromJson(it, AgeResult::class.java) }
}
