/*
 * Turns a CreateUserReq into a JSON request body and sends it to the create-or-query user
 * endpoint. The request block and the userInfo LiveData are both passed to the base class's
 * launchRequest.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.base.BaseViewModel
import app.network.RetrofitClient
import com.blankj.utilcode.util.GsonUtils
import com.rallelin.common.api.base.BaseResponse
import com.rallelin.common.model.CreateUserReq
import com.rallelin.common.model.UserInfoModel
import legal.RequestBodyUtil

class SplashViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<BaseResponse<UserInfoModel>>()

    /**
     * 创建用户/或者查询用户
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launchRequest({
            val json = GsonUtils.toJson(createUserReq)
            val requestBody = RequestBodyUtil.toJsonBody(json)
            // Each call gets a new ApiService from RetrofitClient. The block's last expression,
            // the API call's result, becomes its return value.
            val apiService = RetrofitClient.create(ApiService::class.java)
            apiService.createUserOrQuery(requestBody)
        }, userInfo, false)
    }
}
