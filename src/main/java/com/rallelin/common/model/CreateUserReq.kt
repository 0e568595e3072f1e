package com.rallelin.common.model

/**
 * 创建/查询用户的请求参数
 */
data class CreateUserReq(
    val userId: String,
    val appCode: String,
    val deviceId: String,
    val channel: String,
    val model: String,
    val os: String,
    val version: String,
    val source: String,
    val oaid: String,
    val androidId: String,
    val abTest: String
)
