/*
 * Base for view models that make one-shot server calls: launchRequest runs the call in
 * viewModelScope, which is cancelled when the view model is cleared, and sets loading to false
 * when the call ends.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallelin.common.api.base.BaseResponse
import kotlinx.coroutines.launch
import legal.Logger

open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    fun showLoading() {
        loading.value = true
    }

    /**
     * 执行网络请求，结果交给 liveData；请求异常只记录日志
     */
    fun <T> launchRequest(
        block: suspend () -> BaseResponse<T>,
        liveData: MutableLiveData<BaseResponse<T>>,
        showLoading: Boolean
    ) {
        viewModelScope.launch {
            if (showLoading) showLoading()
            try {
                liveData.value = block()
            } catch (e: Exception) {
                // A failed call leaves liveData untouched, so observers receive no value for it.
                Logger.log(e.toString())
            } finally {
                loading.value = false
            }
        }
    }
}
