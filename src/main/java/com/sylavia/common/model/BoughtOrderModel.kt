package com.sylavia.common.model

/**
 * 已购订单，realTotalFee 单位为分，refundStatus："W" 退款中，"S" 已退款
 */
data class BoughtOrderModel(
    val payOrderId: String? = null,
    val payChannel: String? = null,
    val realTotalFee: Int? = null,
    val payedTime: String? = null,
    val refundStatus: String? = null,
)
