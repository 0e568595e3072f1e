/*
 * Either Success, holding data, or Error, holding the exception. Error fits a Result of any type.
 */
package com.rallelin.common.api.base

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
