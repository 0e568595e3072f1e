/*
 * Robolectric tests of the photo pipeline: camera capture into the generating screen, generation
 * of each EditType through the stub image service, the result screen, the filter picker and its
 * failure handling. photo() writes a fresh 40x20 PNG for each use, and generate() runs
 * PhotoGeneratingActivity until it finishes; tests then read the output path from SessionStore.
 * Checks compare pixels: pixel() reads a file, shown() reads the displayed bitmap at (20, 10), and
 * diff() measures the largest channel gap. setUp starts the stub server and clears FileProvider's
 * static root cache before each test.
 */
package com.rallelin.mopai.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.mopai.R
import oa.EditType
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
import org.robolectric.shadows.ShadowToast
import session.SessionStore
import stubs.server.StubServer
import testutil.forgetFileProviderRoots
import testutil.idleUntil
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class PhotoEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        // Clears FileProvider's cached roots so content URIs resolve against this test's
        // directories.
        forgetFileProviderRoots()
    }

    /** Left half grey, right half pink, a transparent block in the top-left corner. */
    private fun photo(): String {
        // Layout: x<10 and y<5 is transparent, any other x<20 is grey, and the rest is pink. So
        // (5, 2) is transparent, (5, 10) and (19, 10) are grey, and (20, 10) and (30, 10) are
        // pink.
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 20) {
            bitmap.setPixel(x, y, if (x < 10 && y < 5) Color.TRANSPARENT else if (x < 20) Color.rgb(100, 100, 100) else Color.rgb(220, 80, 160))
        }
        // A nanoTime name gives every call its own file, so inputs and results never overwrite
        // each other.
        val file = File(app.cacheDir, "in_${System.nanoTime()}.png")
        // PNG is lossless and keeps alpha, so the pixels read back are exactly those set above.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun generate(intent: Intent): PhotoGeneratingActivity {
        // Clearing the result first means that a path from an earlier run cannot satisfy the
        // checks that follow.
        SessionStore.setResultPath("")
        val activity = Robolectric.buildActivity(PhotoGeneratingActivity::class.java, intent).setup().get()
        // Waits up to 10 s for the screen to finish after generation.
        idleUntil { activity.isFinishing }
        return activity
    }

    private fun pixel(path: String, x: Int, y: Int) = BitmapFactory.decodeFile(path).getPixel(x, y)

    /**
     * (20, 10) is the first pink column in photo(), at mid-height.
     */
    private fun shown(activity: Activity) = ((activity.findViewById<ImageView>(R.id.ivPhoto).drawable as BitmapDrawable).bitmap).getPixel(20, 10)

    /**
     * Alpha is ignored. For example, grey (100, 100, 100) against (120, 90, 100) gives 20.
     */
    private fun diff(a: Int, b: Int) = maxOf(abs(Color.red(a) - Color.red(b)), abs(Color.green(a) - Color.green(b)), abs(Color.blue(a) - Color.blue(b)))

    @Test
    fun cameraShotOpensTheGeneratingScreen() {
        SessionStore.setEditType(EditType.PHOTO_UP_COLOR_CODE.code)
        // start() only queues an intent, and the camera screen is built from that queued intent.
        CameraActivity.companion.start()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The camera asks for ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT URI. The test writes the
        // photo into that URI as a camera app would, then returns RESULT_OK with no data, so the
        // shot is carried by the file alone.
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val uri = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(uri)!!.use { File(photo()).inputStream().copyTo(it) }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(PhotoGeneratingActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("filePath")!!).length() > 0)
        // The camera screen hands on enterType 3 and flags the shot as taken with the back lens.
        assertEquals(3, next.getIntExtra("enterType", 0))
        assertTrue(next.getBooleanExtra("isBackLens", false))
        assertTrue(camera.isFinishing)
    }

    @Test
    fun eachEditTypeIsGeneratedByTheImageServiceAndOpensItsScreen() {
        val opens = mapOf(EditType.PHOTO_FILTER_CODE to PhotoFilterActivity::class.java, EditType.PHOTO_UP_COLOR_CODE to ResultActivity::class.java,
            EditType.CHANGE_LIPS_CODE to ChangeLipsActivity::class.java, EditType.REPLACE_BG_CODE to ResultActivity::class.java)
        // where each edit visibly changes the photo: colour on grey, the sharpened edge, the tinted pink
        val spot = mapOf(EditType.PHOTO_FILTER_CODE to 30, EditType.PHOTO_UP_COLOR_CODE to 5, EditType.CHANGE_LIPS_CODE to 30, EditType.REPLACE_BG_CODE to 19)
        for (type in EditType.values()) {
            SessionStore.setEditType(type.code)
            // A fresh input for each type keeps one edit's output from feeding the next.
            val input = photo()
            val activity = generate(Intent().putExtra("filePath", input).putExtra("enterType", 1))
            val result = SessionStore.getResultPath()
            assertTrue(type.name, File(result).exists())
            // A channel gap above 15 at the chosen spot counts as a visible change. The type name
            // labels any failure.
            assertTrue(type.name, diff(pixel(input, spot[type]!!, 10), pixel(result, spot[type]!!, 10)) > 15)
            assertEquals(opens[type]!!.name, shadowOf(app).nextStartedActivity.component!!.className)
            // The progress label must reach 100% before the screen moves on.
            assertTrue(activity.findViewById<TextView>(R.id.tv_progress).text.endsWith("100%"))
            if (type == EditType.PHOTO_UP_COLOR_CODE) {
                // the transparent corner went over white before colourizing, so it comes back light
                assertTrue(Color.red(pixel(result, 2, 2)) > 200)
            }
        }
    }

    @Test
    fun resultScreenShowsTheResultAndSavesIt() {
        SessionStore.setResultPath(photo())
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // The result screen shows the stored result path's image unchanged.
        assertEquals(pixel(SessionStore.getResultPath(), 20, 10), shown(activity))
        activity.findViewById<TextView>(R.id.tvSave).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Saving reports success with this toast.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    /** The filter picker over [original], showing [first], the result the generating screen left for its default entry. */
    private fun picker(original: String, first: String): PhotoFilterActivity {
        SessionStore.setEditType(EditType.PHOTO_FILTER_CODE.code)
        // This stands in for the output the generating screen would have left for the default
        // entry.
        SessionStore.setResultPath(first)
        return Robolectric.buildActivity(PhotoFilterActivity::class.java, Intent().putExtra("extra_file_path", original)).setup().get()
    }

    /**
     * The !! fails if the holder at position i is not laid out.
     */
    private fun entry(picker: Activity, i: Int) = picker.findViewById<RecyclerView>(R.id.rvSelFilter).findViewHolderForAdapterPosition(i)!!.itemView

    /** Runs the generating screen that [picker] asked for with [request] and hands its result back. */
    private fun generateFor(picker: Activity, request: Intent) {
        val generating = generate(request)
        // Hands the generating screen's result code and intent back to the picker as the answer to
        // request, as the system would deliver it.
        shadowOf(picker).receiveResult(request, shadowOf(generating).resultCode, shadowOf(generating).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun filterPickerGeneratesAChoiceOnceAndShowsTheOriginal() {
        val original = photo()
        val first = photo()
        val picker = picker(original, first)
        fun choose(i: Int) {
            entry(picker, i).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(pixel(first, 20, 10), shown(picker))
        // Entry 1 starts highlighted in color_0097FF, matching the result shown first.
        assertEquals(picker.getColor(R.color.color_0097FF), entry(picker, 1).findViewById<TextView>(R.id.tvFilter).currentTextColor)
        val icons = mapOf("默认" to R.drawable.ic_origional, "清透" to R.drawable.ic_clean, "哑灰" to R.drawable.ic_gray,
            "自然" to R.drawable.ic_nature, "白皙" to R.drawable.ic_white_skin, "黑白" to R.drawable.ic_black_white)
        val list = picker.findViewById<RecyclerView>(R.id.rvSelFilter)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds fresh holders for positions 0 to 5, so the check covers every entry, including
        // entries not laid out on screen. Each title must map to its own icon resource.
        for (i in 0..5) adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView.run {
            val icon = shadowOf(findViewById<ImageView>(R.id.ivFilterContent).drawable).createdFromResId
            assertEquals(icons[findViewById<TextView>(R.id.tvFilter).text.toString()], icon)
        }

        choose(2)
        val request = shadowOf(picker).nextStartedActivityForResult.intent
        // Entry 2 asks for filter 13 and flags the request as producing a result.
        assertEquals(13, request.getIntExtra("photo_filter", 0))
        assertTrue(request.getBooleanExtra("isResult", false))
        generateFor(picker, request)
        val second = SessionStore.getResultPath()
        assertEquals(pixel(second, 20, 10), shown(picker))

        choose(1)
        // Reselecting entry 2 reuses its earlier result, so no new request is started and the
        // second image is shown again.
        choose(2)
        assertNull(shadowOf(picker).nextStartedActivityForResult)
        assertEquals(pixel(second, 20, 10), shown(picker))
        choose(0)
        // Entry 0 shows the original photo, not a generated one.
        assertEquals(pixel(original, 20, 10), shown(picker))
        picker.findViewById<TextView>(R.id.tvSave).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedPickGivesThePreviousChoiceBackAndCanBeTriedAgain() {
        val first = photo()
        // The file has an image extension but holds text, so decoding and generation fail.
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("not an image") }
        val picker = picker(broken.path, first)
        fun color(i: Int) = entry(picker, i).findViewById<TextView>(R.id.tvFilter).currentTextColor
        // Two rounds prove that a failed pick can be tried again. Each round needs a new request,
        // or .intent below throws. After each failure the highlight and the image return to entry
        // 1.
        repeat(2) {
            entry(picker, 2).performClick()
            generateFor(picker, shadowOf(picker).nextStartedActivityForResult.intent)
            assertEquals(picker.getColor(R.color.color_0097FF), color(1))
            assertEquals(picker.getColor(R.color.color_9B9B9B), color(2))
            assertEquals(pixel(first, 20, 10), shown(picker))
        }
    }

    @Test
    fun anAnswerWithoutAnImageToastsAndCloses() {
        SessionStore.setEditType(EditType.PHOTO_UP_COLOR_CODE.code)
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("not an image") }
        val activity = generate(Intent().putExtra("filePath", broken.path).putExtra("enterType", 1))
        assertTrue(activity.isFinishing)
        // A failed generation leaves the result path empty, as generate() set it.
        assertEquals("", SessionStore.getResultPath())
        assertEquals("图片生成失败", ShadowToast.getTextOfLatestToast())
    }
}
