/*
 * Caches one instance per class, made with its no-argument constructor on first request; get
 * throws for a class without one.
 */
package eventbus

import java.util.concurrent.ConcurrentHashMap

/**
 * 按类型提供单例
 */
object EventBusProvider {
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(clazz: Class<T>): T =
        instances.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() } as T
}
