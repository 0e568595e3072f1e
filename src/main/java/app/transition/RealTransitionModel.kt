/*
 * Runs image and text-to-image requests through TemplateClient on the IO dispatcher inside
 * viewModelScope, so pending work is tied to the ViewModel's lifetime. Results and errors reach
 * the UI only through the LiveData fields, always written with postValue because the writes happen
 * off the main thread. processFile picks which image request to start from a numeric type code.
 */
package app.transition

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.rallelin.app_real.model.BaiDuCommonModel
import com.rallelin.app_real.model.BaiduCartoonFaceModel
import com.rallelin.app_real.model.BaiduChangeBgModel
import com.rallelin.app_real.model.QueryVilgAiModel
import app.template.TemplateClient
import app.base.BaseViewModel
import image.BgImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.Logger

class RealTransitionModel : BaseViewModel() {

    /**
     * Subclass whose type property tells GsonUtils.fromJson which model class to build from the
     * response JSON.
     */
    class CartoonFaceModelType : TypeToken<BaiduCartoonFaceModel>()

    class ChangeBgModelType : TypeToken<BaiduChangeBgModel>()

    /**
     * Carries user-facing text: the service's error_msg, a fixed failure message, or strings
     * passed to the VilgAi callbacks.
     */
    val message = MutableLiveData<String>()
    val commonResult = MutableLiveData<BaiDuCommonModel>()
    val cartoonFaceResult = MutableLiveData<BaiduCartoonFaceModel>()
    val bitmapResult = MutableLiveData<Bitmap>()
    val progress = MutableLiveData<Int>()
    val vilgAiResult = MutableLiveData<QueryVilgAiModel>()

    /**
     * A null response posts nothing, so observers see no change; any exception, including a parse
     * error, posts the fixed failure message instead.
     */
    fun requestCartoonFace(filePath: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = TemplateClient.generateCartoonFace(filePath)
                    if (json != null) {
                        val data = GsonUtils.fromJson<BaiduCartoonFaceModel>(json, CartoonFaceModelType().type)
                        // Success is judged only by a non-empty image field; otherwise error_msg
                        // is shown, or an empty string when that is null.
                        if (data.image.isNullOrEmpty()) {
                            message.postValue(data.error_msg ?: "")
                        } else {
                            cartoonFaceResult.postValue(data)
                        }
                        Logger.log(data.toString())
                    }
                } catch (t: Exception) {
                    message.postValue("生成失败")
                }
            }
        }
    }

    /**
     * bgPath is not sent with the request; it is used only afterwards to compose the returned
     * foreground onto the background.
     */
    fun requestChangeBg(filePath: String?, bgPath: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = TemplateClient.generateChangeBg(filePath)
                    if (json != null) {
                        val data = GsonUtils.fromJson<BaiduChangeBgModel>(json, ChangeBgModelType().type)
                        if (data?.foreground == null || data.foreground.isEmpty()) {
                            message.postValue("生成失败")
                        } else {
                            // A null bitmap from composeBg is reported as the same failure message
                            // as an empty foreground.
                            val bitmap = BgImageProcessor.composeBg(bgPath, data)
                            if (bitmap != null) {
                                bitmapResult.postValue(bitmap)
                            } else {
                                message.postValue("生成失败")
                            }
                        }
                        Logger.log(data.toString())
                    }
                } catch (t: Exception) {
                    message.postValue("生成失败")
                }
            }
        }
    }

    /**
     * Type 3 starts a request only when bgPath is non-null, so processFile(path, 3, null) does
     * nothing; type 4 ignores bgPath, and any other type is ignored.
     */
    fun processFile(filePath: String, type: Int, bgPath: String?) {
        when (type) {
            3 -> {
                bgPath?.let {
                    requestChangeBg(filePath, bgPath)
                }
            }
            4 -> {
                requestCartoonFace(filePath)
            }
        }
    }

    /**
     * Progress values from the first callback go to progress and strings from the second to
     * message; the finished result is not fetched here.
     */
    fun requestVilgAiTask(text: String, style: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TemplateClient.submitVilgAiTask(text, style, { value ->
                    progress.postValue(value)
                }, {
                    message.postValue(it)
                })
            }
        }
    }

    /**
     * Results for a given task id arrive through the first callback into vilgAiResult; strings
     * from the second callback go to message.
     */
    fun requestVilgAiTaskData(taskId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TemplateClient.queryVilgAiTaskData(taskId, { model ->
                    vilgAiResult.postValue(model)
                }, {
                    message.postValue(it)
                })
            }
        }
    }
}
