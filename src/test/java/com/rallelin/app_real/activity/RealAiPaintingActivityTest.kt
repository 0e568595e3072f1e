/*
 * Tests the AI painting prompt screen and its result screen under Robolectric against the stub
 * server. The prompt tests read texts, counters and toasts right after clicks, and check that only
 * a member reaches the result screen. The result tests store keyword and style in preferences
 * before building the screen. They then step the main looper in 100 ms slices through the server's
 * waiting and finished answers, sampling pixels to tell pictures apart.
 */
package com.rallelin.app_real.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.app_real.R
import legal.DeviceIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import testutil.idleUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RealAiPaintingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StubServer.start()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun click(a: android.app.Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun promptScreen(): RealAiPaintingActivity {
        val a = Robolectric.buildActivity(RealAiPaintingActivity::class.java).setup().get()
        // Runs work posted during setup so the style list and the first tip are in place.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    @Test
    fun promptStyleTipsCounterAndEmptyInput() {
        val a = promptScreen()
        val list = a.findViewById<RecyclerView>(R.id.rvStyle)
        // Nine styles in three columns.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals("提示: 花花草草", text(a, R.id.tvTip))
        // Nine presses give eight distinct tips, so exactly one tip repeats among them.
        val tips = (1..9).map { click(a, R.id.tvNext); text(a, R.id.tvTip) }.toSet()
        assertEquals(8, tips.size)
        // Tapping the tip fills the input, which the tip line and the length/30 counter then
        // reflect.
        click(a, R.id.tvTip)
        val input = text(a, R.id.etInput)
        assertEquals("提示: $input", text(a, R.id.tvTip))
        assertEquals("${input.length}/30", text(a, R.id.tvNumAndClear))
        // The counter doubles as the clear button.
        click(a, R.id.tvNumAndClear)
        assertEquals("", text(a, R.id.etInput))
        assertEquals("0/30", text(a, R.id.tvNumAndClear))
        click(a, R.id.tvStartPaint)
        assertEquals("请输入作画主题", ShadowToast.getTextOfLatestToast())
        // With text but no style chosen, the next check is the style.
        a.findViewById<EditText>(R.id.etInput).setText("猫")
        click(a, R.id.tvStartPaint)
        assertEquals("请选择作画风格", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyMembersReachTheResultScreen() {
        val a = promptScreen()
        a.findViewById<EditText>(R.id.etInput).setText("夜晚的星空")
        // Position 2 is the style stored as 油画 below.
        a.findViewById<RecyclerView>(R.id.rvStyle).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        click(a, R.id.tvStartPaint)
        // A non-member is sent to the pay page instead.
        assertEquals(PayWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        DeviceIdProvider.putBoolean("is_vip", true)
        // Once is_vip is stored, the same press opens the result screen.
        click(a, R.id.tvStartPaint)
        assertEquals(RealAiPaintingResultActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("夜晚的星空", DeviceIdProvider.getString("ai_painting_keyword"))
        assertEquals("油画", DeviceIdProvider.getString("ai_painting_style"))
    }

    /** The result screen; its ad closes and the task is submitted on the first [tick]. */
    private fun resultScreen(keyword: String): RealAiPaintingResultActivity {
        // The result screen reads keyword and style from these stored values.
        DeviceIdProvider.putString("ai_painting_keyword", keyword)
        DeviceIdProvider.putString("ai_painting_style", "油画")
        return Robolectric.buildActivity(RealAiPaintingResultActivity::class.java).setup().get()
    }

    /** Moves the clock in tenths of the timer's one-second poll (so each answer is seen alone) until [done]. */
    private fun tick(done: () -> Boolean) = assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() })
    private fun visible(a: android.app.Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Null until a bitmap drawable is shown.
     */
    private fun shown(a: android.app.Activity) = (a.findViewById<ImageView>(R.id.ivPreView).drawable as? BitmapDrawable)?.bitmap

    /** Polls until the server's waiting answer (status 0) shows, then until the first picture arrives. */
    private fun generated(a: android.app.Activity): android.graphics.Bitmap {
        // Waits for the waiting answer's text before the picture, so both stages are seen.
        tick { text(a, R.id.tvProDesc) == "正在生成中…预计等待1" }
        assertTrue(visible(a, R.id.llProContainer))
        tick { visible(a, R.id.ivPreView) && shown(a) != null }
        return shown(a)!!
    }

    @Test
    fun generationWaitsThenShowsTheFirstImageOrFails() {
        val a = resultScreen("猫")
        assertEquals("关键词: 猫", text(a, R.id.tvKeyword))
        assertEquals("风格: 油画", text(a, R.id.tvStyle))
        generated(a)
        val failed = resultScreen("")
        // An empty keyword makes the task fail.
        tick { visible(failed, R.id.llErrorContainer) }
        assertEquals("生成失败，请重新输入关键词、或另选风格！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nextShowsAdsUntilTheLastImageThenCyclesSaveAndReset() {
        val a = resultScreen("夜晚的星空")
        val images = mutableListOf(generated(a))
        repeat(3) {
            click(a, R.id.tvNext)
            assertTrue(visible(a, R.id.llProContainer))
            // Each press shows the ad container, then a bitmap other than the last one.
            assertTrue(idleUntil { shown(a).let { it != null && it !== images.last() } })
            images += shown(a)!!
        }
        // Three sampled pixels per image must tell all four pictures apart.
        assertEquals(4, images.distinctBy { listOf(it.getPixel(5, 5), it.getPixel(128, 128), it.getPixel(200, 60)) }.size)
        click(a, R.id.tvNext)
        assertTrue(visible(a, R.id.ivPreView))
        // A fifth press returns to the first picture.
        assertTrue(idleUntil { shown(a)?.sameAs(images[0]) == true })
        click(a, R.id.tvSave)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" })
        click(a, R.id.tvNext)
        assertTrue(idleUntil { shown(a)?.sameAs(images[1]) == true })
        // Reset submits the task again.
        click(a, R.id.tvReset)
        assertTrue(visible(a, R.id.llProContainer))
        generated(a)
        // a new result starts again at its first image
        assertTrue(idleUntil { shown(a)?.sameAs(images[0]) == true })
    }
}
