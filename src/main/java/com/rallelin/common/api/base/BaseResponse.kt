/*
 * Server envelope holding a succ flag, the payload data and an optional message msg.
 */
package com.rallelin.common.api.base

data class BaseResponse<T>(val succ: Boolean, val data: T, val msg: String?)
