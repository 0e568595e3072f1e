package com.rallelin.common.model

/**
 * 用户信息，isMember 为 "1" 表示会员
 */
data class UserInfoModel(val userId: String?, val deviceId: String?, val isMember: String?)
