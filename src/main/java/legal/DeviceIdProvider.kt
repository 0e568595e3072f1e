/*
 * Key-value store over the SPUtils preferences named mopai, with string, boolean and JSON-object
 * accessors. get, getInstance and instance all return this same object.
 */
package legal

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 键值存储：字符串、布尔值和以 JSON 保存的对象
 */
object DeviceIdProvider {
    private val sp get() = SPUtils.getInstance("mopai")

    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun instance() = this

    fun getString(key: String): String = sp.getString(key, "")

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false) = sp.getBoolean(key, default)

    /**
     * Null is stored as an empty string, the same value getString returns for a missing key, so
     * getObject yields null for both.
     */
    fun putString(key: String, value: String?) = sp.put(key, value ?: "")

    fun putBoolean(key: String, value: Boolean) = sp.put(key, value)

    /** 调用方只存布尔值和字符串 */
    fun put(key: String, value: Any?) = if (value is Boolean) putBoolean(key, value) else putString(key, value as String?)

    fun putObject(key: String, obj: Any?) = putString(key, GsonUtils.toJson(obj))

    fun <T> getObject(key: String, clazz: Class<T>): T? =
        getString(key).takeIf { it.isNotEmpty() }?.let { GsonUtils.fromJson(it, clazz) }
}
