/*
 * Tests the new-user guide and the pay page under Robolectric against the stub server, with mopai
 * preferences cleared first. Leaving the guide by any path must record the new_people_process
 * entrance, which is TrackingEvent.NEW_PEOPLE_PROCESS's value. It must also open the pay page and
 * finish the guide. Pay tests go through ShadowPayTask; its paid flag is static, so tearDown
 * resets it for the next test.
 */
package com.rallelin.app_real

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.rallelin.app_real.activity.PayWebViewActivity
import com.rallelin.app_real.activity.RealMainActivity
import com.rallelin.app_real.activity.RealProcessActivity
import com.rallelin.app_real.activity.TemplateActivity
import com.rallelin.common.widget.TitleBar
import com.rallelin.common.CommonApplication
import config.LogConfig
import legal.DeviceIdProvider
import legal.LegalTexts
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import testutil.idleUntil

@RunWith(RobolectricTestRunner::class)
class RealPayTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        StubServer.start()
        SPUtils.getInstance("mopai").clear()
    }

    @After
    fun tearDown() {
        ShadowPayTask.paid = false
    }

    private fun guide() = Robolectric.buildActivity(RealProcessActivity::class.java).setup().get()

    /**
     * nextStartedActivity takes the intent off the queue, so each guide left in one test is
     * checked once.
     */
    private fun assertLeftGuide(activity: RealProcessActivity) {
        assertEquals("new_people_process", DeviceIdProvider.getString("tracker_order_entrance"))
        assertEquals(PayWebViewActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextWalksTheThreePagesThenOpensThePayPage() {
        val activity = guide()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val next = activity.findViewById<TextView>(R.id.tvNext)
        val button = activity.findViewById<View>(R.id.ll_next)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals("下一步", next.text)
        button.performClick()
        button.performClick()
        // Two clicks move from page 0 to page 2, the last of three; idling lets the page change
        // settle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals("立即体验", next.text)
        // Null proves the first two clicks only turned pages.
        assertNull(app.nextStartedActivity)
        button.performClick()
        assertLeftGuide(activity)
    }

    @Test
    fun skipAndALeftDragOnTheLastPageLeaveTheGuide() {
        val skipped = guide()
        skipped.findViewById<View>(R.id.tv_right_done).performClick()
        assertLeftGuide(skipped)

        val dragged = guide()
        dragged.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Touch-down at x 300, then five moves to 250, 200, 150, 100 and 50: a leftward drag past
        // the last page.
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 200f, 0))
        repeat(5) { dragged.dispatchTouchEvent(MotionEvent.obtain(0, 10L * it, MotionEvent.ACTION_MOVE, 250f - 50f * it, 200f, 0)) }
        assertLeftGuide(dragged)
    }

    private fun payPage() = Robolectric.buildActivity(PayWebViewActivity::class.java).setup().get()

    @Test
    fun choosingAPlanMovesTheHighlightAndTheTexts() {
        val activity = payPage()
        // The first plan is selected when the page opens.
        assertEquals("MB001001", activity.selectedCode)
        assertEquals("一分钱试用1天会员", activity.binding.tvBtn.text)
        activity.binding.tvPay3.performClick()
        assertEquals("MB001003", activity.selectedCode)
        assertEquals("立即订阅", activity.binding.tvBtn.text)
        assertEquals("点击购买表示同意《会员协议》", activity.binding.tvBottomDesc.text)
        // The chosen plan's text turns opaque white.
        assertEquals(0xFFFFFFFF.toInt(), activity.binding.tvPay3.currentTextColor)
    }

    @Test
    fun payingGetsAnOrderAndTheBillingStandInLeavesTheUserUnpaid() {
        // Logging is turned on so the pay result reaches the mopai log tag checked below.
        CommonApplication.getApp().config.setLogConfig(LogConfig(true))
        val activity = payPage()
        activity.binding.tvBtn.performClick()
        assertTrue(idleUntil { ShadowLog.getLogsForTag("mopai").any { "6001" in it.msg } })
        // The order fetched for the selected plan carries its code.
        assertTrue(activity.viewModel.payOrderResult.value!!.contains("MB001001"))
        assertFalse(DeviceIdProvider.getBoolean("is_vip"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backendAndBillingFailuresShowTheirMessages() {
        val activity = payPage()
        // An unknown plan code makes the backend answer with the not-found message.
        activity.selectedCode = "MB009009"
        activity.binding.tvBtn.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "商品不存在" })
        // Sets the order result directly, so the next toast comes from an order string that is not
        // valid.
        activity.viewModel.payOrderResult.value = "not an order"
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "订单信息无效" })
        assertFalse(DeviceIdProvider.getBoolean("is_vip"))
    }

    @Test
    fun aPaidAnswerSetByTheTestMakesTheUserAMember() {
        // Set before the pay page exists so the payV2 call answers paid.
        ShadowPayTask.paid = true
        val activity = payPage()
        activity.binding.tvBtn.performClick()
        assertTrue(idleUntil { DeviceIdProvider.getBoolean("is_vip") })
        // A paid user is sent to the main screen and the pay page finishes.
        assertEquals(RealMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBottomTextOpensTheRenewalAgreement() {
        payPage().binding.tvBottomDesc.performClick()
        val intent = app.nextStartedActivity
        // The agreement page is built from the intent the click started.
        val page = Robolectric.buildActivity(TemplateActivity::class.java, intent).setup().get()
        assertEquals("会员协议", page.findViewById<TitleBar>(R.id.title_bar).tvTitle!!.text)
        assertEquals(LegalTexts.getRenewalText(), page.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun closeOpensTheMemberMainScreen() {
        val activity = payPage()
        // Closing without paying still leads to the main screen.
        activity.binding.ivClose.performClick()
        assertEquals(RealMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
