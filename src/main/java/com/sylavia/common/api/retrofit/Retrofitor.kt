/*
 * Builds Retrofit service proxies that share one OkHttpClient carrying HeaderInterceptor and parse
 * JSON with Gson. create builds a fresh Retrofit on every call. A changed server address therefore
 * affects only services created afterwards.
 */
package com.sylavia.common.api.retrofit

import com.sylavia.common.api.interceptor.HeaderInterceptor
import com.sylavia.common.utils.ToolAppExt
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 创建类：OkHttp 加公共请求头，Gson 解析
 */
object Retrofitor {

    /**
     * Built on first use and then reused, so every service shares its connection pool.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    /**
     * 创建接口实例；服务器地址每次从 [ToolAppExt.serverUrlConfig] 读取
     */
    fun <T> create(service: Class<T>): T {
        // Retrofit 要求 baseUrl 以 "/" 结尾
        val baseUrl = ToolAppExt.serverUrlConfig.baseUrl.let { if (it.endsWith("/")) it else "$it/" }
        // Nothing caches the result, so callers should keep the proxy they receive rather than
        // calling create per request.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
