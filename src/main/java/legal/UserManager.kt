/*
 * Reads the user id from the stored user_info JSON on every access.
 */
package legal

import com.rallelin.common.model.UserInfoModel

object UserManager {
    /** 当前用户 id，取自保存的 user_info；尚未创建用户时为空 */
    val userId: String
        get() = DeviceIdProvider.getObject("user_info", UserInfoModel::class.java)?.userId ?: ""
}
