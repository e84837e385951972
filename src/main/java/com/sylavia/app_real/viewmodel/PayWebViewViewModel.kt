/*
 * Gathers the stored user id, the requested sku and pay channel, and the stored order-entrance tag
 * into one map, has PayRepository fetch the pay order, then publishes it to payOrderInfoLiveData
 * or shows the error as a toast. It also posts free-text order-failure content to the API, handing
 * the response to sendResult through the base class's launch helper.
 */
package com.sylavia.app_real.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.api.base.Result
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.enums.OrderEntranceEnum
import com.sylavia.common.model.PayOrderInfo
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.ui.base.BaseViewModel
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.MultipartFileUtils
import com.sylavia.common.utils.ToastUtils
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class PayWebViewViewModel : BaseViewModel() {

    /**
     * Holds the channel of the latest queryPayOrderInfo call; it is set before the request starts,
     * so it changes even when the request fails.
     */
    var payChannelType: String = ""
    var repository = PayRepository()
    var payOrderInfoLiveData :MutableLiveData<PayOrderInfo> = MutableLiveData()

    fun queryPayOrderInfo(sku: Int,payChannel: String) {
        val userInfoModel = MMKVUtils.get().getObject("user_info", UserInfoModel::class.java)
        val maps = HashMap<String, Any>()
        maps["userId"] = userInfoModel.userId
        maps["sku"] =sku
        maps["payChannel"] =payChannel
        // Falls back to OrderEntranceEnum.NULL's value when no entrance was stored.
        val orderEntrance = MMKVUtils.get().getString("tracker_order_entrance",OrderEntranceEnum.NULL.orderEntrance)
        maps["orderEntrance"] =orderEntrance

        payChannelType = payChannel
        viewModelScope.launch {
            val result = repository.queryPayOrderInfo(maps)
            if (result is Result.Success) {
                payOrderInfoLiveData.value = result.data!!
            } else if (result is Result.Error) {
                ToastUtils.showToast(result.exception.message)
            }
        }
    }

    val sendResult = MutableLiveData<BaseResponse<*>>()
    fun sendOrderFailedInfo(content :String){
        launch({
            val requestBody: RequestBody = MultipartFileUtils.toRequestBodyJson(
                GsonUtils.toJson(mapOf("content" to content))
            )
            Retrofitor.create(ApiService::class.java).sendOrderFailedInfo(requestBody)
        },sendResult,false)
    }
}
