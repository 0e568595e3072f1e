/*
 * Switches bottom tabs by hiding and showing fragments tagged with their destination id, so each
 * tab's fragment is built once and then reused. navigate hides the top, shows or creates the
 * target and pushes its id; popBackStack pops and returns to the new top. switchTo commits at
 * once, so the fragments match backStack when each call returns.
 */
package template

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 底部标签的导航器：切换时隐藏当前 Fragment、显示目标 Fragment，已创建的不再重建
 */
@Navigator.Name("tab_fragment")
class TabFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {
    /**
     * Ids in visit order, the last one shown; revisiting a tab pushes its id again.
     */
    private val backStack = ArrayDeque<Int>()

    override fun createDestination() = FragmentNavigator.Destination(this)

    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // Single-top onto the tab already shown returns null and changes nothing.
        if (navOptions?.shouldLaunchSingleTop() == true && backStack.lastOrNull() == destination.id) return null
        switchTo(backStack.lastOrNull(), destination.id) {
            manager.fragmentFactory.instantiate(context.classLoader, destination.className).apply { arguments = args }
        }
        backStack.addLast(destination.id)
        return destination
    }

    override fun popBackStack(): Boolean {
        val top = backStack.removeLastOrNull() ?: return false
        // The tab below was shown before, so its fragment exists and create should not run;
        // popping the only entry switches nothing.
        backStack.lastOrNull()?.let { previous -> switchTo(top, previous) { error("tab $previous was never shown") } }
        return true
    }

    private fun switchTo(from: Int?, to: Int, create: () -> Fragment) {
        val transaction = manager.beginTransaction().setReorderingAllowed(true)
        from?.let { manager.findFragmentByTag(it.toString()) }?.let { transaction.hide(it) }
        val fragment = manager.findFragmentByTag(to.toString())
        if (fragment == null) transaction.add(containerId, create(), to.toString()) else transaction.show(fragment)
        transaction.commitNow()
    }
}
