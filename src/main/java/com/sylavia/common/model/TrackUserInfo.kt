package com.sylavia.common.model

/**
 * 数数用户维度信息
 */
data class TrackUserInfo(
    val country: String = "",
    val province: String = "",
    val city: String = "",
    val chanel: String = "",
    val vip_statue: String = "",
    val total_pay_amount: Double = 0.0,
    val total_ad_click: Int = 0,
    val total_ad_revenue: Double = 0.0,
)
