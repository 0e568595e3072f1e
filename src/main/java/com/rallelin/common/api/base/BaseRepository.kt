/*
 * Wraps a suspending call: a response with succ set gives Success(data), otherwise Error with msg.
 * A thrown exception also becomes Error.
 */
package com.rallelin.common.api.base

open class BaseRepository {
    /**
     * 成功返回 data，失败返回带服务端信息的异常
     */
    suspend fun <T> call(block: suspend () -> BaseResponse<T>): Result<T> = try {
        val response = block()
        if (response.succ) Result.Success(response.data) else Result.Error(Exception(response.msg))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
