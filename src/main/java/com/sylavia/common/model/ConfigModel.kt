package com.sylavia.common.model

/**
 * 后台配置的开关，启动时存入 MMKV
 */
data class ConfigModel(
    val isGenuine: Boolean = false,
    val isStrategyA: Boolean = false,
    val isPayUrlA: String = "",
    val isPayUrlB: String = "",
    val isOpenAd: Boolean = false,
    val privateIsOpenAd: Boolean = false,
    val accessToken: String = "",
)
