/*
 * Blocking dialog built from dialog_splash. Back presses and outside taps cannot close it, so the
 * user must press agree or cancel. Either button dismisses the dialog and then notifies the
 * listener.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.rallelin.mopai.R

/**
 * 首次启动的隐私政策弹窗：同意后继续，取消则关闭启动页
 */
class PrivacyDialog(private val listener: Listener? = null) : DialogFragment(R.layout.dialog_splash) {
    interface Listener {
        fun onAgree()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重建时系统恢复的弹窗没有监听：移除它，重建的启动页会重新弹出
        if (listener == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        view.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            // The listener is optional; with none, both buttons only close the dialog.
            listener?.onAgree()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener?.cancel()
        }
    }
}
