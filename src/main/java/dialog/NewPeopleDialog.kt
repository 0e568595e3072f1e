/*
 * Dialog with two buttons that each dismiss it and then report the choice through the Callback
 * passed to the constructor. tv_try calls onConfirm and tv_cancel calls cancel.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.rallelin.app_real.R

/**
 * 新人福利弹窗：体验（看激励视频）或拒绝
 */
class NewPeopleDialog(private val callback: Callback) : DialogFragment() {
    /**
     * Implemented by the host; each method fires once per tap, after the dialog is dismissed.
     */
    interface Callback {
        fun onConfirm()

        fun cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_real_new_people, container, false).apply {
            findViewById<View>(R.id.tv_try).setOnClickListener {
                dismiss()
                callback.onConfirm()
            }
            findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dismiss()
                callback.cancel()
            }
        }
}
