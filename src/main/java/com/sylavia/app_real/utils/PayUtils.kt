package com.sylavia.app_real.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.sylavia.app_real.activity.PayWebViewActivity
import com.sylavia.common.model.WeChatPay
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * describe：支付工具类
 */
object PayUtils {
    /**
     * 调起支付宝客户端
     */
    fun pullAlipayClient(activity: Activity,orderInfo:String, success: (result: Map<String, String>) -> Unit) {
        // payV2 blocks until payment ends, so it runs on a new thread, and success is called on
        // that thread too, not the main one.
        Thread {
            val alipay = PayTask(activity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            success(result)
        }.start()
    }
    /**
     * 调起微信客户端
     */
    fun pullWeChatClient(activity: Activity,weChatPay:WeChatPay) {
        registerWx(activity,weChatPay.appId)
        // The app id is also kept under wx_app_id so it can be read after this call returns.
        MMKVUtils.get().putString("wx_app_id",weChatPay.appId)
        //创建一个用于与微信进行交互的api对象
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, weChatPay.appId, true)
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (api.isWXAppInstalled) {
            val request = PayReq()
            request.appId = weChatPay.appId
            request.partnerId = weChatPay.partnerid
            request.prepayId = weChatPay.prepayid
            // Backticks are needed because package is a Kotlin keyword.
            request.packageValue = weChatPay.`package`
            request.nonceStr = weChatPay.nonceStr
            request.timeStamp = weChatPay.timeStamp
            request.sign = weChatPay.sign
            api.sendReq(request)
        }else{
            ToastUtils.showToast("抱歉，您未安装微信")
        }
    }
    /**
     * 注册应用到微信
     */
    fun registerWx(activity: Activity,appId:String){
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, appId, true)
        api.registerApp(appId)
    }

    fun tabPayWebViewActivity(){
        // The stored strategy flag picks which saved URL opens; both branches pass the same tag.
        if (MMKVUtils.get().getBoolean("isStrategyA")){
            val url = MMKVUtils.get().getString("isPayUrlA")
            PayWebViewActivity.launch(url, "AI_PAINTING_ACTIVITY")
        }else{
            val url = MMKVUtils.get().getString("isPayUrlB")
            PayWebViewActivity.launch(url, "AI_PAINTING_ACTIVITY")
        }
    }

}
