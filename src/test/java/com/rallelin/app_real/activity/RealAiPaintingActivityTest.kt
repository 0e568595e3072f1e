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
import com.rallelin.app_real.model.ImgUrl
import com.rallelin.app_real.model.QueryVilgAiModel
import com.rallelin.common.CommonApplication
import legal.AppEnvironment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import testutil.idleUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RealAiPaintingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StubServer.start()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun click(a: android.app.Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun promptScreen(): RealAiPaintingActivity {
        val a = Robolectric.buildActivity(RealAiPaintingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    @Test
    fun promptStyleTipsCounterAndEmptyInput() {
        val a = promptScreen()
        val list = a.findViewById<RecyclerView>(R.id.rvStyle)
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals("提示: 花花草草", text(a, R.id.tvTip))
        val tips = (1..9).map { click(a, R.id.tvNext); text(a, R.id.tvTip) }.toSet()
        assertEquals(8, tips.size)
        click(a, R.id.tvTip)
        val input = text(a, R.id.etInput)
        assertEquals("提示: $input", text(a, R.id.tvTip))
        assertEquals("${input.length}/30", text(a, R.id.tvNumAndClear))
        click(a, R.id.tvNumAndClear)
        assertEquals("", text(a, R.id.etInput))
        assertEquals("0/30", text(a, R.id.tvNumAndClear))
        click(a, R.id.tvStartPaint)
        assertEquals("请输入作画主题", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.etInput).setText("猫")
        click(a, R.id.tvStartPaint)
        assertEquals("请选择作画风格", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyMembersReachTheResultScreen() {
        val a = promptScreen()
        a.findViewById<EditText>(R.id.etInput).setText("夜晚的星空")
        a.findViewById<RecyclerView>(R.id.rvStyle).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        click(a, R.id.tvStartPaint)
        assertEquals(PayWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        DeviceIdProvider.putBoolean("is_vip", true)
        click(a, R.id.tvStartPaint)
        assertEquals(RealAiPaintingResultActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("夜晚的星空", DeviceIdProvider.getString("ai_painting_keyword"))
        assertEquals("油画", DeviceIdProvider.getString("ai_painting_style"))
    }

    private fun model(status: Int, vararg images: String) = QueryVilgAiModel(QueryVilgAiModel.Data(status, "10秒",
        images.map { ImgUrl(AppEnvironment.config.urls.getValue("base_url") + "template/$it.png") }))

    /** The result screen after its ad, the task submitted (id 7) and the timer's first query. */
    private fun resultScreen(): RealAiPaintingResultActivity {
        DeviceIdProvider.putString("ai_painting_keyword", "猫")
        DeviceIdProvider.putString("ai_painting_style", "油画")
        val a = Robolectric.buildActivity(RealAiPaintingResultActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        a.viewModel.progress.value = 7
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return a
    }

    private fun visible(a: android.app.Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun generationWaitsThenShowsTheFirstImageOrFails() {
        val a = resultScreen()
        assertEquals("关键词: 猫", text(a, R.id.tvKeyword))
        assertEquals("风格: 油画", text(a, R.id.tvStyle))
        a.viewModel.vilgAiResult.value = model(0)
        assertEquals("正在生成中…预计等待10秒", text(a, R.id.tvProDesc))
        assertTrue(visible(a, R.id.llProContainer))
        a.viewModel.vilgAiResult.value = model(1, "be_1", "be_2")
        val preview = a.findViewById<ImageView>(R.id.ivPreView)
        assertTrue(idleUntil { preview.drawable is BitmapDrawable })
        assertTrue(visible(a, R.id.ivPreView))
        a.viewModel.vilgAiResult.value = model(1)
        assertEquals("生成失败，请重新输入关键词、或另选风格！", ShadowToast.getTextOfLatestToast())
        assertTrue(visible(a, R.id.llErrorContainer))
    }

    @Test
    fun nextShowsAdsUntilTheLastImageThenSaveAndReset() {
        val a = resultScreen()
        a.viewModel.vilgAiResult.value = model(1, "be_1", "be_2")
        val preview = a.findViewById<ImageView>(R.id.ivPreView)
        assertTrue(idleUntil { preview.drawable is BitmapDrawable })
        val first = preview.drawable
        click(a, R.id.tvNext)
        assertTrue(visible(a, R.id.llProContainer))
        assertTrue(idleUntil { preview.drawable is BitmapDrawable && preview.drawable !== first })
        click(a, R.id.tvNext)
        assertTrue(visible(a, R.id.ivPreView))
        assertTrue(idleUntil { preview.drawable is BitmapDrawable })
        click(a, R.id.tvSave)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" })
        click(a, R.id.tvReset)
        assertTrue(visible(a, R.id.llProContainer))
    }
}
