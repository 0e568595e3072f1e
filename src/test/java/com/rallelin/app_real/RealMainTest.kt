/*
 * Drives the main screen under Robolectric against the stub server: tab switching, user reporting,
 * the new-user dialog, template downloads, the web page and the mine tab. Each test starts from
 * cleared mopai preferences, its own device id and the not-new-user flag set. The new-user dialog
 * therefore only comes up where newPeopleDialog clears that flag. Results that arrive later are
 * awaited with idleUntil, whose answer is asserted.
 */
package com.rallelin.app_real

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallelin.app_real.activity.RealCommonWebActivity
import com.rallelin.app_real.activity.RealMainActivity
import com.rallelin.app_real.home.RealHomeFragment
import com.rallelin.app_real.mine.RealMineFragment
import com.rallelin.common.model.UserInfoModel
import com.rallelin.common.webView.RobustWebView
import com.rallelin.common.widget.TitleBar
import com.rallelin.mopai.model.FailImageModel
import legal.DeviceIdProvider
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import testutil.idleUntil

@RunWith(RobolectricTestRunner::class)
class RealMainTest {
    /**
     * A getter, so each use shadows the application of the running test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        StubServer.start()
        SPUtils.getInstance("mopai").clear()
        // nanoTime gives each test a device id of its own, which theUserIsReportedAndStored
        // compares with the stored user.
        DeviceIdProvider.putString("oaIdOrImei", "real-main-" + System.nanoTime())
        DeviceIdProvider.putBoolean("is_not_new_people", true)
    }

    /**
     * Every screen built by main(), kept so tearDown can end it.
     */
    private val controllers = mutableListOf<ActivityController<RealMainActivity>>()

    /** Ends each main screen, whose template downloads would otherwise go on writing into the next test's store. */
    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    private fun main() = Robolectric.buildActivity(RealMainActivity::class.java).setup().also { controllers += it }

    /**
     * single() throws unless exactly one fragment of type T is added.
     */
    private inline fun <reified T> RealMainActivity.tab() = supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun RealMainActivity.select(id: Int) {
        findViewById<BottomNavigationView>(R.id.real_bottom_navigation_view).selectedItemId = id
        // Lets work posted by the selection run before the caller reads fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsAreShownAndHiddenNotRecreated() {
        val activity = main().get()
        val home = activity.tab<RealHomeFragment>()
        activity.select(R.id.realMineFragment)
        val mine = activity.tab<RealMineFragment>()
        assertTrue(mine.isVisible)
        assertTrue(home.isHidden)
        activity.select(R.id.realHomeFragment)
        // The same instance proves the home tab was shown again, not built anew.
        assertSame(home, activity.tab<RealHomeFragment>())
        assertTrue(home.isVisible)
        assertTrue(mine.isHidden)
    }

    @Test
    fun theUserIsReportedAndStored() {
        main()
        assertTrue(idleUntil { DeviceIdProvider.getString("user_info").isNotEmpty() })
        val user = DeviceIdProvider.getObject("user_info", UserInfoModel::class.java)!!
        assertEquals(DeviceIdProvider.getString("oaIdOrImei"), user.deviceId)
        // Because the default is true, this passes only if is_vip was stored as false.
        assertFalse(DeviceIdProvider.getBoolean("is_vip", true))
    }

    private fun newPeopleDialog(): DialogFragment {
        // Cleared before main() so this screen treats the user as new and shows the dialog.
        DeviceIdProvider.putBoolean("is_not_new_people", false)
        val fm = main().get().supportFragmentManager
        assertTrue(idleUntil { fm.findFragmentByTag("NewPeopleDialog") != null })
        return fm.findFragmentByTag("NewPeopleDialog") as DialogFragment
    }

    @Test
    fun cancellingTheNewUserDialogIsRemembered() {
        newPeopleDialog().requireView().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(DeviceIdProvider.getBoolean("is_not_new_people"))
        assertTrue(DeviceIdProvider.getBoolean("not_show_interstitial_flag"))
    }

    @Test
    fun confirmingTheNewUserDialogShowsTheAdThenTheCamera() {
        newPeopleDialog().requireView().findViewById<View>(R.id.tv_try).performClick()
        // peek leaves the intent queued, so the next line can still take it.
        assertTrue(idleUntil { app.peekNextStartedActivity() != null })
        assertEquals("com.rallelin.app_real.activity.RealCameraActivity", app.nextStartedActivity.component!!.className)
    }

    @Test
    fun templatesAreDownloadedAhead() {
        main()
        // Already set when setup returns, without idling.
        assertTrue(DeviceIdProvider.getBoolean("begin_download_image"))
        // Waits until the stored fail model has an empty list; a missing model or null list does
        // not compare as true, so the wait goes on.
        assertTrue(idleUntil(20_000) {
            DeviceIdProvider.getObject("image_fail_model", FailImageModel::class.java)?.imgList?.isEmpty() == true
        })
    }

    @Test
    fun theWebPageLoadsAndLeavingItReportsTheUserAgain() {
        main()
        assertTrue(idleUntil { DeviceIdProvider.getString("user_info").isNotEmpty() })
        // Cleared so the check after leaving the web page can only pass on a fresh report.
        DeviceIdProvider.putString("user_info", "")
        RealCommonWebActivity.start("隐私政策", "file:///android_asset/real_privacy.html")
        val web = Robolectric.buildActivity(RealCommonWebActivity::class.java, app.nextStartedActivity).setup()
        assertEquals("隐私政策", web.get().findViewById<TitleBar>(R.id.title_bar).tvTitle!!.text)
        val webView = web.get().findViewById<FrameLayout>(R.id.webview_container).getChildAt(0) as RobustWebView
        assertEquals("file:///android_asset/real_privacy.html", shadowOf(webView).lastLoadedUrl)
        // Ending the page is what the second report awaited below follows.
        web.pause().stop().destroy()
        assertTrue(idleUntil { DeviceIdProvider.getString("user_info").isNotEmpty() })
    }

    @Test
    fun theMineTabShowsTheVersionAndOpensItsPages() {
        val activity = main().get()
        activity.select(R.id.realMineFragment)
        val view = activity.tab<RealMineFragment>().requireView()
        assertEquals("V1.0.0", view.findViewById<TextView>(R.id.tvVersion).text)
        view.findViewById<View>(R.id.tv_real_about).performClick()
        // nextStartedActivity removes the intent from the queue, so the loop below sees only its
        // own clicks.
        assertEquals("com.rallelin.common.activity.AboutActivity", app.nextStartedActivity.component!!.className)
        // Each entry is clicked, and the web activity's intent must carry that title and the asset
        // page under extra_url.
        for ((id, title, page) in listOf(
            Triple(R.id.tv_real_policy, "隐私政策", "real_privacy.html"),
            Triple(R.id.tv_real_service_terms, "用户协议", "real_service_terms.html")
        )) {
            view.findViewById<View>(id).performClick()
            val intent = app.nextStartedActivity
            assertEquals(RealCommonWebActivity::class.java.name, intent.component!!.className)
            assertEquals(title, intent.getStringExtra("extra_title"))
            assertEquals("file:///android_asset/$page", intent.getStringExtra("extra_url"))
        }
    }
}
