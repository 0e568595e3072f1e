/*
 * Writes debug logs under the tag mopai only when the application config enables logging; a null
 * message prints as "null".
 */
package legal

import android.util.Log
import com.rallelin.common.CommonApplication

/**
 * 日志输出，受 AppConfig 的 LogConfig 控制
 */
object Logger {
    private const val TAG = "mopai"

    @JvmStatic
    fun log(msg: String?) {
        if (CommonApplication.getApp().config.logConfig.enable) Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun logEvent(event: String) = log("event: $event")
}
