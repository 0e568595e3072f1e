/*
 * Generic response envelope: an error code, an optional message and an optional typed result.
 */
package com.rallelin.app_real.model

data class RealBaiDuBaseResponse<T>(val error_code: Int, val error_msg: String?, val result: T?)
