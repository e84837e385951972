package com.sylavia.common.model

/**
 * 下单结果：支付宝渠道带 orderInfo，微信渠道带 weChatPay
 */
data class PayOrderInfo(
    val payOrderId: String = "",
    val payChannel: String = "",
    val orderInfo: String? = null,
    val weChatPay: WeChatPay? = null,
)
