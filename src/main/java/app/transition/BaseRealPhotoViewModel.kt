/*
 * Holds the three result streams a photo filter page observes; subclasses pick the service in
 * applyFilter and set results or error text through the getters.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.template.AgeChanger
import com.rallelin.app_real.model.BaiDuFaceModel
import com.rallelin.app_real.model.RealBaiDuBaseResponse
import com.rallelin.app_real.model.RealPhotoFilterModel

/**
 * AI 照片滤镜的视图模型基类：结果与错误信息由 RealPhotoFilterActivity 观察
 */
abstract class BaseRealPhotoViewModel : ViewModel() {
    private val faceResultData = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()
    private val errorData = MutableLiveData<String>()
    private val ageResultData = MutableLiveData<AgeChanger.AgeResult>()

    /**
     * Returns the mutable LiveData itself, because subclasses cannot reach the private fields.
     */
    fun getFaceResultData() = faceResultData

    fun getErrorData() = errorData

    fun getAgeResultData() = ageResultData

    abstract fun applyFilter(filePath: String, info: RealPhotoFilterModel)
}
