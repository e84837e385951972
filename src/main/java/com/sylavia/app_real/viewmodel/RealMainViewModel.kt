/*
 * Sends create-user and config queries to the API as JSON request bodies and exposes each response
 * in its own LiveData. Both methods go through the base class's launch helper with the same false
 * flag, so observers of userInfoLiveData and configModelLiveData receive the whole BaseResponse.
 */
package com.sylavia.app_real.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.model.ConfigModel
import com.sylavia.common.model.ConfigModelReq
import com.sylavia.common.model.CreateUserReq
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.ui.base.BaseViewModel
import com.sylavia.common.utils.MultipartFileUtils
import okhttp3.RequestBody

class RealMainViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()
    /**
     * The request object is serialized whole, so its fields become the JSON body sent to
     * createUser.
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launch({
            val requestBody: RequestBody = MultipartFileUtils.toRequestBodyJson(GsonUtils.toJson(createUserReq))
            Retrofitor.create(ApiService::class.java).createUser(requestBody)
        }, userInfoLiveData, false)
    }

    val configModelLiveData = MutableLiveData<BaseResponse<ConfigModel>>()
    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch({
            val requestBody: RequestBody = MultipartFileUtils.toRequestBodyJson(GsonUtils.toJson(configModelReq))
            Retrofitor.create(ApiService::class.java).getQueryConfig(requestBody)
        }, configModelLiveData, false)
    }
}
