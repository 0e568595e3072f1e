package app.transition

import android.graphics.BitmapFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testutil.idleUntil
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RealTransitionModelTest {
    @Before
    fun setUp() = StubServer.start()

    /** Submits a painting task and polls it until it ends; returns the pictures' URLs. */
    private fun paint(model: RealTransitionModel, text: String): List<String> {
        model.progress.value = null
        model.requestVilgAiTask(text, "油画")
        assertTrue(idleUntil { model.progress.value != null })
        model.requestVilgAiTaskData(model.progress.value!!)
        assertTrue(idleUntil { model.vilgAiResult.value?.data?.status == 0 })
        model.requestVilgAiTaskData(model.progress.value!!)
        assertTrue(idleUntil { model.vilgAiResult.value?.data?.status == 1 })
        return model.vilgAiResult.value!!.data.imgUrls!!.map { it.image }
    }

    @Test
    fun paintingTaskWaitsThenGivesPicturesDrawnFromTheKeyword() {
        val model = RealTransitionModel()
        val urls = paint(model, "星空下的城堡")
        assertEquals(4, urls.size)
        val first = BitmapFactory.decodeStream(URL(urls[0]).openStream())
        val second = BitmapFactory.decodeStream(URL(urls[1]).openStream())
        assertFalse(first.sameAs(second))
        assertTrue(paint(model, " ").isEmpty())
    }
}
