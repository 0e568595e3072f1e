package ad

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the ad SDK's reward video: no ad is fetched or shown; a show request reports the
 * ad as loaded and shown, then closed, on the main thread.
 */
class AdManager(private val activity: Activity, isReward: Boolean, private val listener: Listener) {
    /** 广告回调，各页面只重写需要的回调 */
    interface Listener {
        fun onAdLoaded() {}
        fun onAdFailed() {}
        fun onAdShow() {}
        fun onShowSuccess() {}
        fun onShowFail() {}
        fun onAdReward() {}
        fun onAdClose() {}
    }

    private val handler = Handler(Looper.getMainLooper())

    fun showRewardVideo(user_id: String, mediaId: String, title: String, templateId: Int) {
        handler.post {
            if (activity.isFinishing) return@post listener.onShowFail()
            listener.onAdLoaded()
            listener.onAdShow()
            listener.onShowSuccess()
        }
        handler.post { listener.onAdClose() }
    }

    fun destroy() = handler.removeCallbacksAndMessages(null)
}
