/*
 * Builds Handlers for a given Looper and wraps them as coroutine dispatchers, preferring async
 * Handlers whose messages are not held back by sync barriers. When the object is initialized,
 * mainDispatcher is made once from the main looper through createHandler, so any exception there
 * leaves it null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    // Stays null if the main-thread handler cannot be created
    @JvmField
    val mainDispatcher: HandlerDispatcher? = runCatching {
        (
            createHandler(
                Looper.getMainLooper(), true
            )
        ).asCoroutineDispatcher()
    }.getOrNull()


    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler =
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and later the static createAsync is called by reflection, which is why
                // the receiver passed to invoke is null.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // Before API 28 this looks up the hidden (Looper, Callback, boolean) constructor;
                // if it is missing, the method returns a plain synchronous Handler early.
                val constructor = try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    return Handler(looper)
                }
                // The null callback and the true flag make this an async Handler with no callback.
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }

    @JvmStatic
    fun createDispatcher(handler: Handler, name: String? = null): HandlerDispatcher =
        handler.asCoroutineDispatcher(name)
}
