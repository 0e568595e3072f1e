/*
 * Sends a pay-order query by turning the caller's map into JSON with Gson and wrapping it as a
 * request body. The Retrofit call then runs inside the base repository's call wrapper, which
 * returns the Result.
 */
package app.transition

import app.api.ApiService
import app.network.RetrofitClient
import com.blankj.utilcode.util.GsonUtils
import com.rallelin.common.api.base.BaseRepository
import com.rallelin.common.api.base.Result
import legal.RequestBodyUtil

class PayRepository : BaseRepository() {
    val apiService =
        RetrofitClient.create(ApiService::class.java)

    suspend fun queryPayOrderInfo(map: Map<String, Any>): Result<String> {
        val requestBody = RequestBodyUtil.toJsonBody(GsonUtils.toJson(map))
        return call { apiService.queryPayOrderInfo(requestBody) }
    }
}
