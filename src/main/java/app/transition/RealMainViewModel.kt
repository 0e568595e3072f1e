/*
 * Registers or looks up the current user. The request object is turned into JSON, sent through a
 * freshly created Retrofit service, and launchRequest delivers the response into userInfoLiveData.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.network.RetrofitClient
import app.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.rallelin.common.api.base.BaseResponse
import com.rallelin.common.model.ConfigModel
import com.rallelin.common.model.CreateUserReq
import com.rallelin.common.model.UserInfoModel
import legal.RequestBodyUtil

class RealMainViewModel : BaseViewModel() {
    private val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()
    private val configLiveData = MutableLiveData<BaseResponse<ConfigModel>>()

    /**
     * Both getters hand out the MutableLiveData itself, so observers and writers share one
     * instance.
     */
    fun getConfigLiveData() = configLiveData

    fun getUserInfoLiveData() = userInfoLiveData

    fun createUserOrQuery(createUserReq: CreateUserReq) {
        // The lambda only builds and issues the call; launchRequest runs it and routes its result.
        launchRequest({
            val json = GsonUtils.toJson(createUserReq)
            val requestBody = RequestBodyUtil.toJsonBody(json)
            //初始化网络请求
            val apiService = RetrofitClient.create(ApiService::class.java)
            apiService.createUserOrQuery(requestBody)
        }, userInfoLiveData, false)
    }
}
