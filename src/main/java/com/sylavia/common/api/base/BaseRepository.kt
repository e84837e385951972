/*
 * Wraps a suspending backend call so callers branch on Result instead of catching exceptions.
 */
package com.sylavia.common.api.base

/**
 * 统一处理请求结果：成功返回 Result.Success，失败（异常或 code 不是 200）返回 Result.Error
 */
open class BaseRepository {
    suspend fun <T> call(request: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = request()
            if (response.isSuccess()) {
                // data may be null even on success, because Success carries a nullable value.
                Result.Success(response.data)
            } else {
                // The Error's exception message is the server's msg.
                Result.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
