/*
 * Maps an exception thrown during a request to an error code and a message for the user.
 */
package com.sylavia.common.api.error

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * 异常统一处理：把请求中抛出的异常转为 [ErrorResult]
 */
object ErrorUtil {
    /**
     * The codes are negative so they never collide with HTTP status codes, which the HttpException
     * branch passes through as is.
     */
    const val UNKNOWN_ERROR = -1
    const val NETWORK_ERROR = -2
    const val TIMEOUT_ERROR = -3
    const val PARSE_ERROR = -4

    /**
     * For example, an HTTP 502 gives code 502 and a message containing (502).
     */
    fun getError(e: Throwable): ErrorResult {
        // Order matters here. SocketTimeoutException, UnknownHostException and ConnectException
        // are all IOExceptions, so they must match before the general IOException branch or they
        // would get its generic message.
        return when (e) {
            // 服务器返回了非 2xx 的状态码
            is HttpException -> ErrorResult(e.code(), "服务器异常(${e.code()})，请稍后重试")
            is SocketTimeoutException -> ErrorResult(TIMEOUT_ERROR, "网络连接超时，请稍后重试")
            is UnknownHostException, is ConnectException -> ErrorResult(NETWORK_ERROR, "网络连接失败，请检查网络")
            is JsonParseException -> ErrorResult(PARSE_ERROR, "数据解析错误")
            is IOException -> ErrorResult(NETWORK_ERROR, "网络异常，请稍后重试")
            else -> ErrorResult(UNKNOWN_ERROR, e.message ?: "未知错误")
        }
    }
}
