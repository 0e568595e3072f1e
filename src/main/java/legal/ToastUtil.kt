/*
 * Shows a short toast on the UI thread, so it may be called from any thread.
 */
package legal

import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

object ToastUtil {
    @JvmStatic
    fun show(msg: String?) = ThreadUtils.runOnUiThread {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}
