/*
 * Checks MainHandlers' dispatchers: one made from a Handler runs coroutine code on that handler's
 * thread, named worker here, and mainDispatcher runs it on the main looper.
 */
package app.dispatch

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainHandlersTest {
    @Test
    fun runsOnTheHandlersThread() {
        val t = HandlerThread("worker").apply { start() }
        // runBlocking waits for withContext, so the name is read only after the block has run on
        // the worker.
        val name = runBlocking { withContext(MainHandlers.createDispatcher(Handler(t.looper))) { Thread.currentThread().name } }
        assertEquals("worker", name)
        t.quit()
    }

    @Test
    fun mainDispatcherRunsOnTheMainLooper() {
        var looper: Looper? = null
        CoroutineScope(MainHandlers.mainDispatcher!!).launch { looper = Looper.myLooper() }
        // Runs whatever the dispatcher posted to the paused main looper before the looper is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), looper)
    }
}
