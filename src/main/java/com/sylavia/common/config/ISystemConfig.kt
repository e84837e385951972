/*
 * Settings interface behind CommonApplication.appConfig, implemented by SystemConfig.
 */
package com.sylavia.common.config

/**
 * 系统配置：渠道、是否沙盒环境、服务器地址
 */
interface ISystemConfig {
    val flavor: String

    val isSandBoxEnvironment: Boolean

    /**
     * A function rather than a property, because SystemConfig builds a new ServerUrlConfig on each
     * call.
     */
    fun getServerUrlConfig(): ServerUrlConfig
}
