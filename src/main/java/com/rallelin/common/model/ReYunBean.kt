package com.rallelin.common.model

/**
 * 热云归因结果，info.result 为 "organic" 表示自然量
 */
data class ReYunBean(val info: Info) {
    data class Info(val result: String)
}
