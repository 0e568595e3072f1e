package testutil

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, letting background threads deliver (at most [ms]). */
fun idleUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** FileProvider keeps the roots of the first test's data dir in a static cache: forget them. */
fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
    isAccessible = true
    (get(null) as MutableMap<*, *>).clear()
}
