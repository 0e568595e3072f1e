/*
 * Tests the template screens under Robolectric against the stub server: the catalog list, a single
 * template, the camera-to-result background change, the cartoon effect and the result screen.
 * Photos are drawn here as white 60x80 bitmaps with a red block at x 20 to 39, y 20 to 79, so
 * expected pixels can be worked out. started() waits for and consumes the next started intent.
 * Each screen is reached that way, and results are read through the RealBitmapBinder carried in
 * imgBitmap.
 */
package com.rallelin.app_real.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.template.TemplateCatalog
import coil.drawable.CrossfadeDrawable
import com.rallelin.app_real.R
import com.rallelin.app_real.utils.RealBitmapBinder
import com.rallelin.common.widget.TitleBar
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
import stubs.server.StubServer
import testutil.forgetFileProviderRoots
import testutil.idleUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RealTemplateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        forgetFileProviderRoots()
    }

    /** A white 60x80 photo, with a red figure standing at the bottom unless [empty]. */
    private fun photo(empty: Boolean = false) = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        // The block touches the bottom edge at y 79.
        if (!empty) for (x in 20 until 40) for (y in 20 until 80) setPixel(x, y, Color.rgb(204, 34, 34))
    }

    /**
     * The file name carries the flag, so empty and figure photos do not overwrite each other.
     */
    private fun photoFile(empty: Boolean = false) = File(app.cacheDir, "photo_$empty.png").apply {
        outputStream().use { photo(empty).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    private fun started(): Intent {
        var next: Intent? = null
        // Keeps the consumed intent, since nextStartedActivity removes it from the queue.
        assertTrue(idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    private fun resultBitmap(intent: Intent): Bitmap {
        assertEquals(RealResultActivity::class.java.name, intent.component!!.className)
        return (intent.extras!!.getBinder("imgBitmap") as RealBitmapBinder).bitmap
    }

    private fun generate(path: String, type: Int, templateUrl: String? = null): Activity {
        RealPhotoGeneratingActivity.start(path, type, templateUrl)
        return Robolectric.buildActivity(RealPhotoGeneratingActivity::class.java, started()).setup().get()
    }

    /**
     * Top-left pixel of a drawable resource, for comparing with what an image view shows.
     */
    private fun firstPixel(resId: Int) = BitmapFactory.decodeResource(app.resources, resId).getPixel(0, 0)

    @Test
    fun templateListShowsTheCatalogTwoPerRowAndOpensTheTappedTemplate() {
        val list = Robolectric.buildActivity(RealTempleListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvTemple)
        // All 17 catalog entries, two per row.
        assertEquals(17, rv.adapter!!.itemCount)
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        val preview = rv.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<ImageView>(R.id.iv_background)
        // Row 3's preview shows the resource bgTemplateBeResIds[3].
        assertEquals(firstPixel(TemplateCatalog.bgTemplateBeResIds[3]), (preview.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        preview.performClick()
        val single = started()
        assertEquals(RealSingleTempleActivity::class.java.name, single.component!!.className)
        assertEquals(3, single.getIntExtra("position", -1))
    }

    @Test
    fun singleTemplateLoadsFromItsUrlTakesNewPositionsEditsAndGoesBack() {
        RealSingleTempleActivity.start(2)
        val controller = Robolectric.buildActivity(RealSingleTempleActivity::class.java, started()).setup()
        val single = controller.get()
        val content = single.findViewById<ViewGroup>(android.R.id.content)
        // The last child of the content view is taken as the loading view.
        val loading = content.getChildAt(content.childCount - 1)
        assertTrue(idleUntil { loading.visibility == View.GONE })
        // the portrait template from the server, not the square placeholder
        val shown = single.findViewById<ImageView>(R.id.imageView).drawable
        // Coil may wrap the image in a crossfade; its end drawable is the loaded one.
        val image = (shown as? CrossfadeDrawable)?.end ?: shown
        assertTrue(image.intrinsicHeight > image.intrinsicWidth)
        // A new intent switches to position 5, so editing then uses bgTemplateBgUrls[5] and type
        // 3.
        controller.newIntent(Intent().putExtra("position", 5))
        single.findViewById<View>(R.id.btn_edit).performClick()
        val camera = started()
        assertEquals(RealCameraActivity::class.java.name, camera.component!!.className)
        assertEquals(3, camera.getIntExtra("type", 0))
        assertEquals(TemplateCatalog.bgTemplateBgUrls[5], camera.getStringExtra("templateUrl"))
        single.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(single.isFinishing)
    }

    @Test
    fun backgroundChangeTakesThePhotoShowsTheAdAndComposesTheTemplate() {
        RealCameraActivity.start(3, TemplateCatalog.bgTemplateBgUrls[0])
        val camera = Robolectric.buildActivity(RealCameraActivity::class.java, started()).setup().get()
        val capture = started()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val uri = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes the photo where the camera intent asked, then delivers RESULT_OK as the camera
        // would.
        app.contentResolver.openOutputStream(uri)!!.use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        val generating = started()
        assertEquals(RealPhotoGeneratingActivity::class.java.name, generating.component!!.className)
        Robolectric.buildActivity(RealPhotoGeneratingActivity::class.java, generating).setup()
        val bitmap = resultBitmap(started())
        // the template (360x480) with the figure scaled six times over it; the photo's white is cut away
        assertEquals(360, bitmap.width)
        // After sixfold scaling the figure spans x 120 to 239 and y 120 to 479, so (180, 300) lies
        // inside it.
        assertEquals(Color.rgb(204, 34, 34), bitmap.getPixel(180, 300))
        // The corner shows the template, neither the cut-away white nor the figure.
        assertTrue(bitmap.getPixel(10, 10) != Color.WHITE && bitmap.getPixel(10, 10) != Color.rgb(204, 34, 34))
    }

    @Test
    fun backgroundChangeWithoutAForegroundFailsAndCloses() {
        // An empty photo has no figure to cut out.
        val generating = generate(photoFile(empty = true), 3, TemplateCatalog.bgTemplateBgUrls[0])
        assertTrue(idleUntil { generating.isFinishing })
        assertEquals("生成失败", ShadowToast.getTextOfLatestToast())
        // Null means no result screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cartoonFaceShowsThePosterizedPhotoWithOutlines() {
        generate(photoFile(), 4)
        val bitmap = resultBitmap(started())
        // The figure's 204, 34, 34 comes out as 170, 0, 0.
        assertEquals(Color.rgb(170, 0, 0), bitmap.getPixel(30, 50))
        // x 19 is just left of the figure's edge at 20, where the outline is drawn.
        assertEquals(Color.BLACK, bitmap.getPixel(19, 50))
        // Background far from the figure stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5))
    }

    @Test
    fun resultShowsRoundedImageSuggestionsSavesAndOpensTheBigImage() {
        RealResultActivity.start(photo(), 3)
        val result = Robolectric.buildActivity(RealResultActivity::class.java, started()).setup().get()
        val preview = result.findViewById<ImageView>(R.id.ivPreView)
        // A transparent corner shows the preview was rounded.
        assertTrue(idleUntil { (preview.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.TRANSPARENT })
        val rv = result.findViewById<RecyclerView>(R.id.templeLayout)
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals(4, rv.adapter!!.itemCount)
        val suggestion = rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.iv_background)
        suggestion.performClick()
        val position = started().getIntExtra("position", -1)
        // The tapped suggestion shows the template whose position it opens.
        assertEquals(firstPixel(TemplateCatalog.bgTemplateBeResIds[position]), (suggestion.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        result.findViewById<View>(R.id.tvSave).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" })
        // Child 2 of the title bar opens the big image.
        result.findViewById<TitleBar>(R.id.title_bar).getChildAt(2).performClick()
        val big = started()
        assertEquals(RealBigImageActivity::class.java.name, big.component!!.className)
        // The big image carries the same bitmap that was passed to the result screen.
        assertTrue(photo().sameAs((big.extras!!.getBinder("imgBitmap") as RealBitmapBinder).bitmap))
    }
}
