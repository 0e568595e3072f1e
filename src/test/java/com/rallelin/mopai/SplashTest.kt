/*
 * Robolectric tests of the splash screen: the privacy consent dialog, storing the device id and
 * user, choosing the next screen from attribution, and reopening the splash after time in the
 * background. setUp starts the stub server, clears the "mopai" preferences and fixes ANDROID_ID to
 * "a1b2c3d4e5f6", which the tests expect back as "oaIdOrImei". launch() builds a splash screen
 * through setup, and nextName() takes one started screen's class name off the queue. Tests that
 * need consent already given put "agreePrivacy" first, because only launches without it show the
 * dialog.
 */
package com.rallelin.mopai

import android.content.Intent
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.SPUtils
import com.rallelin.common.model.UserInfoModel
import com.rallelin.mopai.activity.MainActivity
import com.rallelin.mopai.activity.SplashActivity
import dialog.PrivacyDialog
import legal.DeviceIdProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class SplashTest {
    /**
     * Cast so that the background test can shift lastStopTime.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val store = DeviceIdProvider.get()

    @Before
    fun setUp() {
        StubServer.start()
        SPUtils.getInstance("mopai").clear()
        // A fixed ANDROID_ID gives the tests a known device id to expect in the store.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
    }

    /**
     * Set only by the background test; in the others it stays null, so the ?. chain in tearDown
     * does nothing.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Clears the attribution property that attributionChoosesNextScreen sets, so it cannot
        // reach later tests.
        System.clearProperty("reyun.attribution")
        // Ends the main screen, whose template downloads would otherwise go on writing into the next test's store.
        main?.pause()?.stop()?.destroy()
    }

    /**
     * With a null intent Robolectric builds the activity with a default intent.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * The cast throws if no dialog carries the tag, so tests that expect no dialog call
     * findFragmentByTag directly.
     */
    private fun dialogView(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("SplashDialog") as DialogFragment).requireView()

    /**
     * Null once no more screens were started.
     */
    private fun nextName() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun consentCancelClosesSplashAgreeIsKept() {
        val first = launch()
        assertTrue(dialogView(first).findViewById<TextView>(R.id.tv_content).text.contains("隐私政策"))
        dialogView(first).findViewById<View>(R.id.tv_cancel).performClick()
        // Cancel finishes the splash and leaves consent unset.
        assertTrue(first.isFinishing)
        assertFalse(store.getBoolean("agreePrivacy"))

        val second = launch()
        dialogView(second).findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(store.getBoolean("agreePrivacy"))
        assertEquals("a1b2c3d4e5f6", store.getString("oaIdOrImei"))
        // A third launch after agreeing must not add the dialog again.
        assertNull(launch().supportFragmentManager.findFragmentByTag("SplashDialog"))
    }

    @Test
    fun consentDialogShowsOnceAfterARecreationAndAgreeWorks() {
        // recreate() rebuilds the activity after setup; the count below then requires exactly one
        // PrivacyDialog, not one per creation.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        shadowOf(getMainLooper()).idle()
        val splash = controller.get()
        assertEquals(1, splash.supportFragmentManager.fragments.count { it is PrivacyDialog })
        dialogView(splash).findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(store.getBoolean("agreePrivacy"))
        assertEquals("a1b2c3d4e5f6", store.getString("oaIdOrImei"))
    }

    @Test
    fun deviceIdAndUserAreStored() {
        store.putBoolean("agreePrivacy", true)
        // Set to true first, so reading false at the end proves it was overwritten from the user
        // answer.
        store.putBoolean("is_vip", true)
        val splash = launch()
        assertEquals("a1b2c3d4e5f6", store.getString("oaIdOrImei"))
        assertTrue(store.getBoolean("isStrategyA", false)) // '6' is even
        // After setup the progress bar is already full and the label reads 100%.
        assertEquals(100, splash.findViewById<ProgressBar>(R.id.pb_progressbar).progress)
        assertEquals("正在加载100%", splash.findViewById<TextView>(R.id.tv_progress).text.toString())
        // The user record arrives in the background, so the test waits for it for up to 10 s.
        assertTrue(idleUntil { store.getString("user_info").isNotEmpty() })
        val user = store.getObject("user_info", UserInfoModel::class.java)!!
        assertEquals("a1b2c3d4e5f6", user.deviceId)
        // The stub answer marks the user as not a member, and is_vip follows it to false.
        assertEquals("0", user.isMember)
        assertFalse(store.getBoolean("is_vip", true))
    }

    @Test
    fun attributionChoosesNextScreen() {
        store.putBoolean("agreePrivacy", true)
        launch()
        assertEquals(MainActivity::class.java.name, nextName())
        // With no attribution stored, MainActivity starts and isGenuine stays false.
        assertFalse(store.getBoolean("isGenuine"))
        // a stored attribution (here the text of a failed query) starts the next screen once, before the new answer
        store.putString("attribution", "{\"code\":-1}")
        launch()
        shadowOf(getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextName())
        // A second nextName() must be null, so only one screen was started.
        assertNull(nextName())

        // Clearing the preferences drops the stored attribution and device id before the next
        // case.
        SPUtils.getInstance("mopai").clear()
        store.putBoolean("agreePrivacy", true)
        // This property is read as the attribution answer; a campaign value marks the user as
        // genuine and leads to the process screen.
        System.setProperty("reyun.attribution", "campaign_7")
        launch()
        assertTrue(store.getBoolean("isGenuine"))
        assertEquals("com.rallelin.app_real.activity.RealProcessActivity", nextName())

        // Drains every started screen so the next assertion sees only the launch below.
        while (shadowOf(app).nextStartedActivity != null) continue
        store.putBoolean("is_not_new_people", true)
        // With is_not_new_people set, the same attribution leads to the real main screen instead.
        launch()
        assertEquals("com.rallelin.app_real.activity.RealMainActivity", nextName())
    }

    @Test
    fun returnFromBackgroundReopensSplashAfter15s() {
        store.putBoolean("agreePrivacy", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Cast so the test can send process start and stop events by hand.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The process has to be started before returnAfter can stop it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        fun returnAfter(ms: Long) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // Moving the stored stop time back by ms makes it look as if the app stayed in the
            // background that long.
            app.lastStopTime -= ms
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        // Drains the screens started while MainActivity was set up.
        while (shadowOf(app).nextStartedActivity != null) continue

        returnAfter(14_000)
        // 14 s away reopens nothing, and 15 s opens the splash, which marks the 15 s threshold.
        assertNull(shadowOf(app).nextStartedActivity)
        returnAfter(15_000)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        // launch_type 2 marks a splash opened on return from the background.
        assertEquals(2, intent.getIntExtra("launch_type", 0))

        val splash = launch(intent)
        shadowOf(getMainLooper()).idle()
        // A splash opened with launch_type 2 finishes on its own and starts no next screen.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
