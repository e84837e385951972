/*
 * Sends two startup requests and exposes their responses as LiveData for observers. Each method
 * serializes its request model to JSON with Gson and wraps it with
 * MultipartFileUtils.toRequestBodyJson. It then passes the Retrofit ApiService call to
 * BaseViewModel.launch, together with the LiveData meant for that call's BaseResponse.
 */
package com.sylavia.sm.viewmodel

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

class SplashViewModel : BaseViewModel() {

    /**
     * Passed to launch as the target for the createUser response.
     */
    val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()
    /**
     * Passed to launch as the target for the getQueryConfig response.
     */
    val configModelLiveData = MutableLiveData<BaseResponse<ConfigModel>>()

    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launch({
            val json = GsonUtils.toJson(createUserReq)
            val requestPayload = MultipartFileUtils.toRequestBodyJson(json)
            Retrofitor.create(ApiService::class.java).createUser(requestPayload)
        }, userInfoLiveData, false)
    }

    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch({
            val json = GsonUtils.toJson(configModelReq)
            val requestPayload = MultipartFileUtils.toRequestBodyJson(json)
            Retrofitor.create(ApiService::class.java).getQueryConfig(requestPayload)
        }, configModelLiveData, false)
    }

}
