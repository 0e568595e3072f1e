/*
 * Fragment base that calls setupViews once per created view and onEnter on every resume, so
 * onEnter follows setupViews on first display.
 */
package ga

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 页面 Fragment 基类：视图创建后 setupViews，每次回到前台 onEnter
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    abstract fun setupViews()

    abstract fun onEnter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        onEnter()
    }
}
