/*
 * Initialises GMMediationAdSdk with the application instance.
 */
package legal

import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.rallelin.common.CommonApplication

/**
 * 首页启动时初始化第三方 SDK（广告）
 */
object SdkInit {
    @JvmStatic
    fun init() = GMMediationAdSdk.initialize(CommonApplication.getApp())
}
