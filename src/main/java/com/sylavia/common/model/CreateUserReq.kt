package com.sylavia.common.model

/**
 * 创建或查询用户：同一设备号返回同一用户
 */
data class CreateUserReq(
    val deviceId: String,
    val channel: String,
)
