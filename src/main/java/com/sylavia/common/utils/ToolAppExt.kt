/*
 * Gives short access to the application context, its config and server URL config, the device
 * model, and a network check.
 */
package com.sylavia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.sylavia.common.CommonApplication
import com.sylavia.common.config.ISystemConfig
import com.sylavia.common.config.ServerUrlConfig

object ToolAppExt {

    val appContext: Context
        get() = CommonApplication.context

    /**
     * 获取配置类
     */
    val appConfig: ISystemConfig get() = CommonApplication.instance.appConfig

    /**
     * 服务器地址配置类
     */
    val serverUrlConfig: ServerUrlConfig get() = appConfig.getServerUrlConfig()

    /**
     * 手机型号
     **/
    val phoneModel: String
        get() = Build.MODEL

    /**
     * 网络是否可用
     */
    fun isNetSystemUsable(): Boolean {
        val manager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null capabilities and so returns false. Otherwise it returns
        // true only once the system has validated the connection.
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: false
    }
}
