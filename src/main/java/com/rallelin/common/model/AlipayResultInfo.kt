package com.rallelin.common.model

/**
 * 支付宝返回 result 中的错误信息
 */
data class AlipayResultInfo(val sub_msg: String?)
