/*
 * Runs a face-style image generation on the IO dispatcher and reports through the base view
 * model's LiveData. A parsed reply with error_code 0 goes to the face result, and any other code
 * posts its error_msg. A null reply posts nothing. Any exception, including a parsing failure,
 * becomes a fixed failure message.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import app.template.BaiDuFaceApi
import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.rallelin.app_real.model.BaiDuFaceModel
import com.rallelin.app_real.model.RealBaiDuBaseResponse
import com.rallelin.app_real.model.RealPhotoFilterModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.Logger

class RealAiFaceViewModel : BaseRealPhotoViewModel() {
    /**
     * Subclassing TypeToken keeps the nested generic type, so Gson can build the wrapped
     * BaiDuFaceModel.
     */
    class AiFaceResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()


    override fun applyFilter(filePath: String, info: RealPhotoFilterModel) {
        /**
         * httpImgUrl must be set; otherwise the assertion throws on the caller's thread, outside
         * the task's try block.
         */
        startAiFaceTask(filePath, info.httpImgUrl!!)
    }
    fun startAiFaceTask(filePath: String, imageUrl: String) {
        viewModelScope.launch {
            // The work runs off the main thread, so every LiveData update uses postValue.
            withContext(Dispatchers.IO) {
                try {
                    //生成图片
                    val styleRet = BaiDuFaceApi.request(filePath, imageUrl)
                    styleRet?.let { ret ->
                            val response: RealBaiDuBaseResponse<BaiDuFaceModel> = GsonUtils.fromJson(ret, AiFaceResponseType().type)
                            if (response.error_code == 0) {
                                //成功
                                getFaceResultData().postValue(response)
                            } else {
                                //失败
                                getErrorData().postValue(response.error_msg)
                            }
                            //记录日志debug
                            Logger.log(response.toString())
                        }
                    }catch (e: Exception) {
                        getErrorData().postValue("生成失败")
                    }
                }
            }
    }
}
