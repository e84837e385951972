/*
 * Declares suspend Retrofit endpoints for users, configuration, binding, payment orders, failure
 * reports and order history. Each call returns a BaseResponse that wraps the typed payload, or a
 * wildcard where the payload type is left open. Most take a prebuilt RequestBody, so the caller
 * chooses the encoding and content.
 */
package com.sylavia.common.api

import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.model.BoughtOrderModel
import com.sylavia.common.model.ConfigModel
import com.sylavia.common.model.PayOrderInfo
import com.sylavia.common.model.UserInfoModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    /**
     * The leading slash makes each path resolve from the host root of the base URL, replacing any
     * path that the base URL carries.
     */
    @POST("/qionqi/app/user/createUser")
    suspend fun createUser(@Body body: RequestBody): BaseResponse<UserInfoModel>

    /**
     * queryUserInfo is the only form-encoded call; it sends userId as a form field instead of a
     * raw body.
     */
    @FormUrlEncoded
    @POST("/qionqi/app/user/queryUser")
    suspend fun queryUserInfo(
        @Field("userId") userId: String
    ): BaseResponse<UserInfoModel>

    @POST("/qionqi/app/config/queryConfig")
    suspend fun getQueryConfig(@Body body: RequestBody): BaseResponse<ConfigModel>

    /**
     * 绑定用户
     */
    @POST("/qionqi/app/user/bindUser")
    suspend fun bindUser(@Body body: RequestBody): BaseResponse<*>

    /**
     * 发送下单数据
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/qionqi/app/pay/unifiedorder")
    suspend fun queryPayOrderInfo(@Body body: RequestBody): BaseResponse<PayOrderInfo>

    /**
     * 发送失败订单信息
     */
    @POST("/qionqi/app/emergency/send")
    suspend fun sendOrderFailedInfo(@Body body: RequestBody): BaseResponse<*>

    @POST("/qionqi/app/pay/queryOrderListByAccount")
    suspend fun getOrders(@Body body: RequestBody): BaseResponse<List<BoughtOrderModel>>
}
