/*
 * Starts the app headlessly under Robolectric and saves a PNG of whichever screen ends up in
 * front. launch runs the nested Run class through its own JUnitCore only once the application
 * class can be loaded, and rethrows Run's first failure so the outer test fails with it. Run
 * resolves the launcher activity and advances the main looper, following each activity the app
 * starts. It then draws that activity and its dialog fragments into target/launch.png.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Starts the program: mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false */
class LaunchApp {
    @Test
    fun launch() {
        if (runCatching { Class.forName("com.rallelin.mopai.MainApplication") }.isFailure)
            return println("LaunchApp: com.rallelin.mopai.MainApplication is not built yet; nothing to start")
        JUnitCore().run(Run::class.java).failures.firstOrNull()?.let { throw it.exception }
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Run {
        @Test
        fun run() {
            // Reflection lets this compile without the stub server; if the class is absent the
            // chain is null and nothing starts.
            runCatching { Class.forName("stubs.server.StubServer") }.getOrNull()?.getMethod("start")?.invoke(null)
            val app = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val name = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo?.name
            val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
                ?: return println("LaunchApp: launcher activity ${name ?: "(none)"} is not built yet; nothing to start")
            var front: Activity = start(cls, main.setClassName(app, name))
            repeat(200) { // 40 s of main-looper time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(20)
                // Follows at most one started activity per step; the newest becomes the front.
                val next = shadowOf(app).nextStartedActivity ?: return@repeat
                front = start(Class.forName(next.component!!.className), next)
            }
            val v = front.window.decorView
            // maxOf keeps the bitmap at least 1x1 when the decor view has no size yet.
            val bmp = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            v.draw(canvas)
            // a dialog (such as the consent dialog) is a window of its own: draw it centred on top
            (front as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.forEach {
                    canvas.save()
                    // Centres the dialog: a 1080-wide screen and an 800-wide dialog give an x
                    // offset of 140.
                    canvas.translate((v.width - it.width) / 2f, (v.height - it.height) / 2f)
                    it.draw(canvas)
                    canvas.restore()
                }
            val png = File("target/launch.png").absoluteFile
            png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LaunchApp: screen of ${front.javaClass.name} drawn to $png")
        }

        /**
         * setup() runs the activity through create, start and resume, so it is laid out before
         * drawing.
         */
        private fun start(c: Class<*>, i: Intent): Activity =
            Robolectric.buildActivity(c.asSubclass(Activity::class.java), i).setup().get()
                .also { println("LaunchApp: front ${it.javaClass.name}") }
    }
}
