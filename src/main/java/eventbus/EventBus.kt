/*
 * Keyed event channel with one replay-1 SharedFlow per key, created on first use by post or
 * observe. post emits on the main thread after a delay. observe collects in the owner's lifecycle
 * scope only while the lifecycle is at least the given state. unregister drops a key's flow, so
 * later calls on that key get a new, empty one.
 */
package eventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * 按 key 收发事件；观察者只在生命周期至少为 state 时接收
 */
class EventBus {
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val handler = Handler(Looper.getMainLooper())

    private fun flow(key: String) = flows.getOrPut(key) { MutableSharedFlow(replay = 1) }

    /** delay 毫秒后在主线程发送 */
    fun post(key: String, event: Any, delay: Long) {
        handler.postDelayed({ flow(key).tryEmit(event) }, delay)
    }

    /** sticky 为 true 时先收到订阅前的最近一次事件 */
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(
        owner: LifecycleOwner,
        key: String,
        state: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onEvent: (T) -> Unit
    ) {
        var replayLast = sticky
        owner.lifecycleScope.launch(dispatcher) {
            owner.repeatOnLifecycle(state) {
                val flow = flow(key)
                // 重新进入 state 时不重复收到已处理过的事件
                val skip = if (replayLast) 0 else flow.replayCache.size
                replayLast = false
                flow.drop(skip).collect { onEvent(it as T) }
            }
        }
    }

    fun unregister(key: String) {
        flows.remove(key)
    }
}
