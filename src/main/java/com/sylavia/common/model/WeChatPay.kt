/*
 * WeChat payment parameters from an order, which PayWebViewActivity hands to
 * PayUtils.pullWeChatClient.
 */
package com.sylavia.common.model

data class WeChatPay(
    val appId: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val `package`: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = "",
)
