package ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

/**
 * Stand-in for the ad SDK's splash ad: nothing is fetched; the ad reports shown, then dismissed.
 */
class SplashAdHelper(activity: Activity, private val listener: Listener) {
    interface Listener {
        fun onAdShow()
        fun onAdFail()
        fun onAdDismiss()
        fun onAdSkip()
    }

    private val handler = Handler(Looper.getMainLooper())

    fun loadAd(userId: String, codeId: String, name: String, container: ViewGroup) {
        handler.post { listener.onAdShow() }
        handler.post { listener.onAdDismiss() }
    }

    fun destroy() = handler.removeCallbacksAndMessages(null)
}
