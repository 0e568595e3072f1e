/*
 * Adjusts status bar flags on the decor view, setting or clearing bits with or and and so other
 * flags are kept. setTransparent lets content draw under a transparent bar; setLightMode toggles
 * dark icons.
 */
package legal

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * 状态栏：透明沉浸与浅色模式（深色图标）
 */
object StatusBarHelper {
    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
