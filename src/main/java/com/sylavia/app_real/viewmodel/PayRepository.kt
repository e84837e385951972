/*
 * Turns a map of order parameters into a JSON request body and posts it to the pay-order endpoint,
 * returning the outcome as a Result of PayOrderInfo.
 */
package com.sylavia.app_real.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.base.BaseRepository
import com.sylavia.common.api.base.Result
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.model.PayOrderInfo
import com.sylavia.common.utils.MultipartFileUtils
import okhttp3.RequestBody

class PayRepository : BaseRepository(){
    val apiService: ApiService = Retrofitor.create(ApiService::class.java)

    suspend fun queryPayOrderInfo(maps: Map<String, Any>): Result<PayOrderInfo> {
        val requestBody: RequestBody = MultipartFileUtils.toRequestBodyJson(
            GsonUtils.toJson(maps)
        )
        // The request runs inside the base class's call helper, whose outcome is returned as is.
        return call { apiService.queryPayOrderInfo(requestBody) }
    }
}
