/*
 * Replaces PayTask.payV2 under Robolectric: while paid is true it returns resultStatus 9000 with
 * empty memo and result. Otherwise the Direct reflector calls PayTask's own payV2 as if
 * unshadowed.
 */
package com.rallelin.app_real

import com.alipay.sdk.app.PayTask
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** Shadow of the billing stand-in, for every test (robolectric.properties): answers paid only while a test sets [paid]. */
@Implements(PayTask::class)
class ShadowPayTask {
    @RealObject
    private lateinit var real: PayTask

    @Implementation
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> =
        if (paid) mapOf("resultStatus" to "9000", "memo" to "", "result" to "")
        else reflector(Stand::class.java, real).payV2(orderInfo, showLoading)

    @ForType(PayTask::class)
    interface Stand {
        @Direct
        fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String>
    }

    companion object {
        /**
         * Volatile so a value set on the test thread is seen when payV2 runs on another thread.
         */
        @Volatile
        var paid = false
    }
}
