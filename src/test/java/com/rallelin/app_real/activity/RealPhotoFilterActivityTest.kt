/*
 * Opens the photo filter screen on a 40x40 solid red PNG with a given type, taps entries in its
 * filter list and compares preview pixels with the photo's red. Results arrive later, so each pick
 * waits for the preview's drawable to be replaced; errors show as toasts.
 */
package com.rallelin.app_real.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.rallelin.app_real.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import testutil.idleUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RealPhotoFilterActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val red = Color.rgb(200, 60, 60)

    @Before
    fun setUp() = StubServer.start()

    private fun photo(): String {
        val file = File(app.cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(red) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun open(type: Int, path: String = photo()): RealPhotoFilterActivity {
        RealPhotoFilterActivity.start(path, type)
        // start() only queues an intent; the activity is built from that intent here.
        return Robolectric.buildActivity(RealPhotoFilterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Taps entry [position] and returns the image shown afterwards. */
    private fun pick(activity: RealPhotoFilterActivity, position: Int): Bitmap {
        val preview = activity.findViewById<ImageView>(R.id.ivPreView)
        val before = preview.drawable
        tap(activity, position)
        // Compares by identity, so any new drawable ends the wait.
        assertTrue(idleUntil { preview.drawable !== before })
        return (preview.drawable as BitmapDrawable).bitmap
    }

    private fun tap(activity: RealPhotoFilterActivity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rvSelFilter)
        // Scrolling and idling make sure the row's view holder exists before the click.
        list.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aiFaceMergesEachTemplateIntoThePhoto() {
        val activity = open(1)
        val first = pick(activity, 0)
        // The corner keeps the photo's red.
        assertEquals(red, first.getPixel(0, 0))
        val second = pick(activity, 1).getPixel(20, 20)
        // The centre differs from the photo and between the first two entries.
        assertTrue(first.getPixel(20, 20) != red && second != red && second != first.getPixel(20, 20))
    }

    @Test
    fun hairDesignUsesTheWomanTemplatesAfterTheSwitch() {
        val activity = open(2)
        val man = pick(activity, 0).getPixel(20, 20)
        activity.findViewById<android.view.View>(R.id.tvWoman).performClick()
        // After tvWoman, entry 0 must give a different centre than before.
        val woman = pick(activity, 0).getPixel(20, 20)
        assertTrue(man != red && woman != red && man != woman)
    }

    @Test
    fun ageSixtyGreysThePhoto() {
        val p = pick(open(5), 5).getPixel(20, 20)
        // Red minus green was 200 - 60 = 140; under 70 means the gap at least halved.
        assertTrue(Color.red(p) - Color.green(p) < 140 / 2)
        // Green must rise above the photo's 60.
        assertTrue(Color.green(p) > Color.green(red))
    }

    @Test
    fun faceServiceErrorIsToasted() {
        // Text in a .png file leads to the format-error toast.
        val bad = File(app.cacheDir, "bad.png").apply { writeText("not an image") }
        val activity = open(1, bad.path)
        tap(activity, 0)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "图片格式错误" })
    }
}
