/*
 * Outcome type returned by BaseRepository.call.
 */
package com.sylavia.common.api.base

sealed class Result<out T> {
    data class Success<out T>(val data: T?) : Result<T>()
    /**
     * Error is a Result<Nothing>, so covariance lets it stand for any Result<T>.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
}
