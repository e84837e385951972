/*
 * Handles order lookup and failure reporting for a payment screen. queryPayOrderInfo builds its
 * parameters from the stored user, the goods id, the channel and the stored order-entrance
 * tracker. It passes them to PayRepository, then pushes a successful result to
 * payOrderInfoLiveData and shows an error as a toast. sendOrderFailedInfo posts free text through
 * launchRequest into a private LiveData.
 */
package app.photo.viewmodel

import api.ApiService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.api.base.Result
import com.sylavia.common.model.PayOrderInfo
import com.sylavia.common.model.UserInfoModel
import constant.OrderEntranceTypeEnum
import kotlinx.coroutines.launch
import network.RetrofitClient
import util.KvStore
import util.RequestBodyUtil
import util.ToastUtil

class PayWebViewViewModel : BaseViewModel() {

    val repository = PayRepository()

    val payOrderInfoLiveData = MutableLiveData<PayOrderInfo>()
    private val responseLiveData = MutableLiveData<BaseResponse<*>>()
    /**
     * Written before the request starts, so it holds the latest requested channel even when that
     * request fails.
     */
    var payChannel: String = ""
        private set

    fun sendOrderFailedInfo(content: String) {
        launchRequest({
            val params = mapOf("content" to content)
            val body = RequestBodyUtil.toRequestBody(GsonUtils.toJson(params))
            RetrofitClient.create(ApiService::class.java).sendOrderFailedInfo(body)
        }, responseLiveData, false)
    }

    fun queryPayOrderInfo(goodsId: Int, payChannel: String) {
        val userInfo = KvStore.get().getObject("user_info", UserInfoModel::class.java)
        val params = hashMapOf<String, Any>()
        params["userId"] = userInfo.userId
        params["sku"] = goodsId
        params["payChannel"] = payChannel
        // Falls back to the NULL entrance value when no tracker entry is stored.
        params["orderEntrance"] =
            KvStore.get().getString("tracker_order_entrance", OrderEntranceTypeEnum.NULL.orderEntrance)
        this.payChannel = payChannel
        viewModelScope.launch {
            when (val res = repository.queryPayOrderInfo(params)) {
                is Result.Success -> {
                    // The !! throws if a success carries null data.
                    payOrderInfoLiveData.value = res.data!!
                }
                is Result.Error -> {
                    ToastUtil.show(res.exception.message)
                }
            }
        }
    }
}
