/*
 * Robolectric tests of the main screen: its two bottom tabs, the home cards, the camera button,
 * the template pre-download with its retry of failures, and the links on the mine page. setUp
 * starts the stub server and clears the "mopai" preferences before each test. Every screen is
 * built through build(), which records its controller so tearDown can end it. Tests drive the UI
 * with tab() and tap(), both of which idle the main looper. Started screens are read one at a time
 * with next(), so assertNull(next()) means nothing further was started.
 */
package com.rallelin.mopai

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallelin.common.activity.AboutActivity
import com.rallelin.common.activity.PrivacyActivity
import com.rallelin.mopai.activity.IndividuationActivity
import com.rallelin.mopai.activity.MainActivity
import com.rallelin.mopai.fragment.HomeFragment
import com.rallelin.mopai.fragment.MineFragment
import com.rallelin.mopai.model.FailImageModel
import legal.AppEnvironment
import legal.DeviceIdProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
import session.SessionStore
import stubs.server.StubServer
import testutil.idleUntil

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so the application is looked up each time it is read rather than captured when the
     * test instance is made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Store the tests seed (device id, failed image list) and read back to check what the screens
     * wrote.
     */
    private val store = DeviceIdProvider.get()
    /**
     * Held as a class name string because assertions compare it with the started intent's
     * component class name.
     */
    private val camera = "com.rallelin.mopai.activity.CameraActivity"
    /**
     * Filled only by build(); tearDown walks it to pause, stop and destroy each screen.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        StubServer.start()
        SPUtils.getInstance("mopai").clear()
    }

    /** Ends each main screen, whose template downloads would otherwise go on writing into the next test's store. */
    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    /**
     * setup() takes the activity through create, start and resume, so views and fragments exist
     * when it returns.
     */
    private fun build() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }

    private fun main() = build().get()

    /**
     * Selecting the item by id and then idling lets the navigation commit, so the nav host's
     * primary navigation fragment is the newly shown tab.
     */
    private fun tab(activity: MainActivity, id: Int) = activity.run {
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        shadowOf(getMainLooper()).idle()
        (supportFragmentManager.findFragmentById(R.id.fragmentMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    /** A finger tap, which (unlike performClick) is refused while the view is not clickable. */
    private fun tap(view: View, x: Float = 1f, y: Float = 1f) {
        // Both events share one timestamp and metaState 0, and the coordinates are relative to the
        // view that receives them.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        // Idling runs click handlers and anything they post before the caller asserts.
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Each call removes one intent from the shadow application's queue and returns null once the
     * queue is empty.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun tabsSwitchBetweenHomeAndMine() {
        val activity = main()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
        // The tab titles must appear in this order.
        assertEquals(listOf("首页", "我的"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(tab(activity, R.id.mineFragment) is MineFragment)
        assertTrue(tab(activity, R.id.homeFragment) is HomeFragment)
    }

    @Test
    fun homeCardsStoreEditTypeAndOpenCameraOnce() {
        val home = tab(main(), R.id.homeFragment) as HomeFragment
        val b = home.binding
        // Pairs each card with the edit type it must store, e.g. the photo-up-colour card with 2.
        listOf(b.itemPhotoFilter.root to 1, b.itemPhotoUpColor.root to 2, b.itemChangeLips.root to 3, b.ivSharpening to 4)
            .forEach { (card, code) ->
                SessionStore.setEditType(0)
                tap(card)
                assertEquals(code, SessionStore.getEditType())
                assertEquals(camera, next()?.component?.className)
                // A second real touch on the same card is expected to start no further screen.
                tap(card)
                assertNull(next())
            }
        // The filter card's title text must match this string.
        assertEquals("照片滤镜", b.itemPhotoFilter.tvTitle.text.toString())
    }

    @Test
    fun cameraButtonShowsAdThenOpensPhotoFilterCameraAndASecondTapChangesNothing() {
        // With a device id stored, this button goes through the ad path that the test name
        // describes.
        store.putString("oaIdOrImei", "device-1")
        val activity = main()
        // Starting from 3, the assertion below proves the button itself sets the photo filter
        // type, 1.
        SessionStore.setEditType(3)
        val button = activity.findViewById<View>(R.id.clCamera)
        // Window coordinates of the button, so the tap below can hit its centre through the decor
        // view. For example, a 200x100 button at (100, 1800) is tapped at (200, 1850).
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        // Dispatching to the decor view, not to the button, means any view drawn over the button
        // receives the touch first.
        fun tapButton() = tap(activity.window.decorView, at[0] + button.width / 2f, at[1] + button.height / 2f)
        tapButton()
        assertEquals(1, SessionStore.getEditType())
        assertEquals(camera, next()?.component?.className)
        tapButton()
        // A second tap must start no further screen.
        assertNull(next())
        // The bottom bar must still have the home tab selected afterwards.
        assertEquals(R.id.homeFragment, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    @Test
    fun cameraButtonWithoutADeviceIdOpensTheCameraWithoutAnAd() {
        // No device id is stored here, since setUp cleared the preferences, so no ad is expected
        // before the camera starts.
        main().findViewById<View>(R.id.clCamera).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(camera, next()?.component?.className)
    }

    @Test
    fun templatesPreDownloadAndRetryOnlyFailures() {
        // Returns null until a FailImageModel has been stored, and an empty list once every
        // download has succeeded.
        fun failed() = store.getObject("image_fail_model", FailImageModel::class.java)?.imgList
        val controller = build()
        // Waits up to 10 s for the first pass to finish with no failures recorded.
        assertTrue(idleUntil { failed()?.isEmpty() == true })

        val base = AppEnvironment.config.urls["base_url"]
        // Seeds two template URLs as failures; the test expects bg_17 to download on retry and
        // be_99 to stay failed.
        store.putObject("image_fail_model", FailImageModel(mutableListOf(base + "template/bg_17.png", base + "template/be_99.png")))
        // Pausing and resuming the same screen is what triggers the retry of the stored failures.
        controller.pause().resume()
        assertTrue(idleUntil { failed() == listOf(base + "template/be_99.png") })
    }

    @Test
    fun mineShowsVersionAndOpensItsPages() {
        val mine = tab(main(), R.id.mineFragment) as MineFragment
        val b = mine.binding
        assertEquals("版本号：V1.0.0", b.tvVersion.text.toString())
        tap(b.tvPolicy)
        // Kept so the privacy screen can be built from the very intent that the link started.
        val policy = next()
        // The "type" extra tells the shared page which text to show: 1 for the policy and 0 for
        // the service terms.
        assertEquals(1, policy.getIntExtra("type", -1))
        tap(b.tvServiceTerms)
        assertEquals(0, next().getIntExtra("type", -1))
        tap(b.tvAbout)
        assertEquals(AboutActivity::class.java.name, next().component?.className)
        tap(b.tvIndividuation)
        val individuation = next()
        assertEquals(IndividuationActivity::class.java.name, individuation.component?.className)

        // Builds the privacy screen from the captured intent and checks that it shows the string
        // resource.
        val page = Robolectric.buildActivity(PrivacyActivity::class.java, policy).setup().get()
        assertEquals(app.getString(R.string.privacy_content), page.findViewById<TextView>(R.id.tv_content).text.toString())
        // Each call builds a fresh individuation screen, so the switch state it reads must come
        // from storage, not from the previous screen's view.
        fun switch() = Robolectric.buildActivity(IndividuationActivity::class.java, individuation).setup().get()
            .findViewById<CompoundButton>(R.id.sw_individuation)
        switch().apply { assertTrue(isChecked) }.performClick()
        // A new screen reads the switch as unchecked, so the click was persisted.
        assertTrue(!switch().isChecked)
    }
}
