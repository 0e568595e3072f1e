/*
 * Builds the sandbox flag and a base_url map from app resources on first access to config; later
 * reads reuse them.
 */
package legal

import com.blankj.utilcode.util.Utils
import com.rallelin.common.R

/**
 * 运行环境：是否沙箱与服务地址，取自资源配置（config.xml）
 */
object AppEnvironment {
    class Config(val isSandbox: Boolean, val urls: Map<String, String>)

    val config by lazy {
        val res = Utils.getApp().resources
        Config(res.getBoolean(R.bool.is_sandbox), mapOf("base_url" to res.getString(R.string.base_url)))
    }
}
