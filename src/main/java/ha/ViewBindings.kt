/*
 * Keeps the binding for the fragment's current view and rebuilds it through the factory when
 * requireView returns a different view. Reading it while the fragment has no view throws.
 */
package ha

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Fragment 的视图绑定委托：按当前视图绑定一次，视图重建后重新绑定
 */
class ViewBindingDelegate<T : Any>(private val factory: (View) -> T) {
    private var view: View? = null
    private var binding: T? = null

    fun getValue(fragment: Fragment, property: KProperty<*>): T {
        val root = fragment.requireView()
        if (root !== view) {
            binding = factory(root)
            view = root
        }
        return binding!!
    }
}

object ViewBindings {
    @JvmStatic
    fun <T : Any> create(fragment: Fragment, factory: (View) -> T) = ViewBindingDelegate(factory)
}
