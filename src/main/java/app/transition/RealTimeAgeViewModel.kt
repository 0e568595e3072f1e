/*
 * Runs an age change on a photo by calling AgeChanger on the IO dispatcher with the given AgeInfo.
 * The outcome goes to the base view model's age-result or error LiveData.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import app.age.AgeInfo
import app.template.AgeChanger
import kotlinx.coroutines.Dispatchers
import com.rallelin.app_real.model.RealPhotoFilterModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.Logger

class RealTimeAgeViewModel : BaseRealPhotoViewModel() {
    override fun applyFilter(filePath: String, info: RealPhotoFilterModel) {
        // ageInfo must be present; otherwise the non-null assertion fails before any coroutine is
        // launched.
        startTimeAgeTask(filePath, info.ageInfo!!)
    }
    fun startTimeAgeTask(filePath: String, ageInfo: AgeInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val ret = AgeChanger.changeAge(filePath, ageInfo)
                    ret?.let {
                        // A null or empty errorMsg counts as success, while a null ret posts
                        // nothing at all.
                        if (it.errorMsg.isNullOrEmpty()) {
                            Logger.log("api成功")
                            getAgeResultData().postValue(it)
                        } else {
                            Logger.log("api失败")
                            getErrorData().postValue(it.errorMsg)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown inside the task ends as this fixed message on the error
                    // LiveData.
                    getErrorData().postValue("生成失败")
                }
            }
        }
    }
}
