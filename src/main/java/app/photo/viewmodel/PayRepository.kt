/*
 * Turns a parameter map into a JSON request body, sends it to the order-info endpoint, and returns
 * the outcome through the inherited call helper as Result<PayOrderInfo>.
 */
package app.photo.viewmodel

import api.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.base.BaseRepository
import com.sylavia.common.api.base.Result
import com.sylavia.common.model.PayOrderInfo
import network.RetrofitClient
import util.RequestBodyUtil

class PayRepository : BaseRepository() {

    /**
     * Created once for each repository instance and reused by every query.
     */
    val api: ApiService = RetrofitClient.create(ApiService::class.java)

    suspend fun queryPayOrderInfo(params: Map<String, Any>): Result<PayOrderInfo> {
        val body = RequestBodyUtil.toRequestBody(GsonUtils.toJson(params))
        return call { api.queryPayOrderInfo(body) }
    }
}
