/*
 * Adds a BIRD-SYSTEM header with the value android to every request, then sends the rebuilt
 * request down the chain.
 */
package com.sylavia.common.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 添加公用请求头
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().addHeader("BIRD-SYSTEM", "android").build()
        return chain.proceed(request)
    }
}
