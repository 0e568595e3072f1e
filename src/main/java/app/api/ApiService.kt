package app.api

import com.rallelin.common.api.base.BaseResponse
import com.rallelin.common.model.UserInfoModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 后台接口
 */
interface ApiService {
    /** 创建用户，已存在时返回该用户 */
    @POST("user/createOrQuery")
    suspend fun createUserOrQuery(@Body body: RequestBody): BaseResponse<UserInfoModel>

    /** 下单，data 为支付宝订单信息 */
    @POST("pay/order")
    suspend fun queryPayOrderInfo(@Body body: RequestBody): BaseResponse<String>
}
