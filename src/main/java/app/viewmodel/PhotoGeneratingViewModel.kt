/*
 * Runs four image operations off the main thread and publishes each result as a string through
 * LiveData. Each request method launches in viewModelScope, switches to Dispatchers.IO, and calls
 * ImageEnhancer with two callbacks: a success callback tied to that operation's own result
 * LiveData and a failure callback tied to the shared error LiveData. The calls run on an IO
 * thread, so every update uses postValue rather than setValue.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.imageprocess.ImageEnhancer
import com.rallelin.mopai.model.rgbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoGeneratingViewModel : BaseViewModel() {
    //错误信息
    val error = MutableLiveData<String>()
    //黑白修复
    val blackAndWhiteResult = MutableLiveData<String>()
    //拍照滤镜
    val photoFilterResult = MutableLiveData<String>()
    //唇彩
    val changeLipsResult = MutableLiveData<String>()
    //模糊变清晰
    val blurResult = MutableLiveData<String>()

    fun requestBlackAndWhiteData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ImageEnhancer.colorizeImage(filePath, { s -> blackAndWhiteResult.postValue(s) }, {
                    error.postValue(it)
                })
            }
        }
    }

    fun requestBlurBecomesClearData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ImageEnhancer.enhanceDefinition(filePath, { s -> blurResult.postValue(s) }, {
                    error.postValue(it)
                })
            }
        }
    }

    fun requestChangeLipsData(filePath: String, info: rgbModel) {
        viewModelScope.launch {
            // Only this request calls showLoading, and it does so before switching to IO, while
            // still on viewModelScope's main dispatcher.
            showLoading()
            withContext(Dispatchers.IO) {
                ImageEnhancer.fuseImage(filePath, info.r, info.g, info.b, { s -> changeLipsResult.postValue(s) }, {
                    error.postValue(it)
                })
            }
        }
    }

    fun requestPhotoFilterData(filePath: String, id: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Passes the fixed value 80 as the argument after the filter id.
                ImageEnhancer.fuseImageSimple(filePath, id, 80, { s -> photoFilterResult.postValue(s) }, {
                    error.postValue(it)
                })
            }
        }
    }
}
