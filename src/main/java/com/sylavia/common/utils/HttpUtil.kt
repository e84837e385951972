/*
 * Posts a string body to a Baidu AI endpoint through one shared OkHttp client and blocks until the
 * whole reply is read.
 */
package com.sylavia.common.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 百度 AI 接口请求：access_token 放在地址参数中，请求体为字符串
 */
object HttpUtil {
    private val client = OkHttpClient()

    /**
     * 同步请求，不能在主线程调用；返回响应内容，无内容时返回 ""
     */
    fun post(requestUrl: String, accessToken: String, contentType: String, params: String): String {
        // requestUrl must carry no query of its own, since ?access_token is appended. The token is
        // inserted as is, without encoding.
        val request = Request.Builder()
            .url("$requestUrl?access_token=$accessToken")
            .header("Content-Type", contentType)
            .post(params.toRequestBody(contentType.toMediaTypeOrNull()))
            .build()
        // use closes the response even if reading the body throws. The HTTP status is not checked,
        // so an error body comes back as text, and IO failures propagate as exceptions.
        client.newCall(request).execute().use { response ->
            return response.body?.string() ?: ""
        }
    }
}
