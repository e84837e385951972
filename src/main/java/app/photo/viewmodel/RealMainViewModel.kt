/*
 * Fetches the app configuration and creates or looks up the user. Each method serializes its
 * request object to JSON and sends it through an ApiService from RetrofitClient inside
 * launchRequest. Results go to configLiveData and userInfoLiveData as whole BaseResponse wrappers
 * for observers to unpack. The two calls share no state, so they can run in either order.
 */
package app.photo.viewmodel

import api.ApiService
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.model.ConfigModel
import com.sylavia.common.model.ConfigModelReq
import com.sylavia.common.model.CreateUserReq
import com.sylavia.common.model.UserInfoModel
import network.RetrofitClient
import util.RequestBodyUtil

class RealMainViewModel : BaseViewModel() {
    /**
     * Holds the whole BaseResponse rather than just the model, so observers also see the wrapper's
     * own fields.
     */
    val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()
    val configLiveData = MutableLiveData<BaseResponse<ConfigModel>>()

    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launchRequest({
            val body = RequestBodyUtil.toRequestBody(GsonUtils.toJson(configModelReq))
            RetrofitClient.create(ApiService::class.java)
                .getConfigInfo(body)
        }, configLiveData, false)
    }

    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launchRequest({
            val body = RequestBodyUtil.toRequestBody(GsonUtils.toJson(createUserReq))
            RetrofitClient.create(ApiService::class.java)
                .createUserOrQuery(body)
        }, userInfoLiveData, false)
    }
}
