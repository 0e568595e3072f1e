/*
 * Generates a hair-design image from a local file and a remote image URL by calling BaiDuFaceApi
 * on the IO dispatcher, then decodes the JSON reply. error_code 0 publishes the response to the
 * face result LiveData, and anything else publishes error_msg. A null reply leaves both untouched,
 * and a thrown exception posts a fixed failure text.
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

class RealDesignHairViewModel : BaseRealPhotoViewModel() {
    /**
     * The subclass records RealBaiDuBaseResponse<BaiDuFaceModel> so fromJson can rebuild the
     * nested generic type.
     */
    class DesignHairResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    override fun applyFilter(filePath: String, info: RealPhotoFilterModel) {
        /**
         * info.httpImgUrl must be non-null; otherwise the assertion throws before the coroutine
         * starts.
         */
        startDesignHairTask(filePath, info.httpImgUrl!!)
    }
    fun startDesignHairTask(filePath: String, imageUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    //生成图片
                    val styleRet = BaiDuFaceApi.request(filePath, imageUrl)
                    styleRet?.let { ret ->
                            val response: RealBaiDuBaseResponse<BaiDuFaceModel> = GsonUtils.fromJson(ret, DesignHairResponseType().type)
                            // Whichever branch runs, the whole response is logged for debugging
                            // after the update is posted.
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
