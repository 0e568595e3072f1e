/*
 * Builds a pay-order request for a product and exposes the server's answer as LiveData. The
 * repository runs the query; a successful string lands in payOrderResult, and an error is shown as
 * a toast.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.rallelin.common.api.base.Result
import com.rallelin.common.model.UserInfoModel
import kotlinx.coroutines.launch
import legal.DeviceIdProvider
import legal.ToastUtil

class PayWebViewViewModel : BaseViewModel() {
    val payOrderResult = MutableLiveData<String>()

    val payRepository = PayRepository()

    fun queryPayOrderInfo(productCode: String) {
        val userInfo = DeviceIdProvider.getInstance().getObject("user_info", UserInfoModel::class.java)

        // Besides the product code, the request carries fixed channel and payType values, the app
        // version name under appCode, and the Android ID as deviceId.
        val params = HashMap<String, Any>()
        params["productCode"] = productCode
        params["channel"] = "tt"
        params["appCode"] = AppUtils.getAppVersionName()
        params["payType"] = "aliyun"
        params["deviceId"] = DeviceUtils.getAndroidID()

        // viewModelScope runs on the main thread, so value can be set directly; any result that is
        // neither Success nor Error is ignored.
        viewModelScope.launch {
            val result = payRepository.queryPayOrderInfo(params)
            if (result is Result.Success) {
                payOrderResult.value = result.data!!
            } else if (result is Result.Error) {
                //网络请求错误
                ToastUtil.show(result.exception.message)
            }
        }
    }

    private var payOrderNo: String = ""
}
