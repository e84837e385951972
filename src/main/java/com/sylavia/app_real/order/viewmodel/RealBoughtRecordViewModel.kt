package com.sylavia.app_real.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.model.BoughtOrderModel
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.ui.base.BaseViewModel
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.MultipartFileUtils

class RealBoughtRecordViewModel:BaseViewModel() {
    val orderInfoLiveData = MutableLiveData<BaseResponse<List<BoughtOrderModel>>?>()

    /**
     * [getOrders]获取用户订单
     */
    fun getOrders(){
        // The saved user_info is read on each call, so the request carries the currently stored
        // userId as a JSON body.
        launch({
            val userInfo = MMKVUtils.get().getObject("user_info", UserInfoModel::class.java)
            val params = hashMapOf("userId" to userInfo.userId)
            MultipartFileUtils.toRequestBodyJson(GsonUtils.toJson(params)).let {
                Retrofitor.create(ApiService::class.java).getOrders(it)
            }
        },orderInfoLiveData,false)
    }
}
