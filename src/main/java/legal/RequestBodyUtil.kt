/*
 * Wraps a JSON string as an OkHttp request body with the application/json UTF-8 media type.
 */
package legal

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyUtil {
    @JvmStatic
    fun toJsonBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
