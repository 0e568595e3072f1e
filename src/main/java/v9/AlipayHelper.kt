/*
 * Each call starts a new plain thread for the blocking payV2 and posts its result map back to the
 * activity's UI thread.
 */
package v9

import android.app.Activity
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付：在子线程调起支付，结果（resultStatus、memo、result）回到主线程
 */
object AlipayHelper {
    fun pay(activity: Activity, orderInfo: String, onResult: (Map<String, String>) -> Unit) {
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            activity.runOnUiThread { onResult(result) }
        }.start()
    }
}
