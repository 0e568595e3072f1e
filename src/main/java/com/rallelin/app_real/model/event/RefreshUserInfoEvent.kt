package com.rallelin.app_real.model.event

/**
 * 用户信息可能已变（如网页中开通会员），通知首页重新查询
 */
data class RefreshUserInfoEvent(val userId: String, val refresh: Boolean = true)
