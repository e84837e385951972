/*
 * Wraps android.util.Log so messages are written only when the app config's flavor equals
 * "kuaiyism_preview"; under any other flavor each call does nothing. General messages use one tag,
 * network messages another, and the network helpers differ only in log level.
 */
package com.sylavia.common.utils

import android.util.Log

object LogUtil {
    private const val TAG = "qq_log"
    private const val TAG_NET = "qq_net"
    /// 系统日志
    fun i(message: String?) {
        if (ToolAppExt.appConfig.flavor == "kuaiyism_preview") {
            // toString turns a null message into the text "null" instead of skipping it.
            Log.i(TAG, message.toString())
        }
    }
    /// 错误日志
    fun e(message: String?) {
        if (ToolAppExt.appConfig.flavor == "kuaiyism_preview") {
            Log.e(TAG, message.toString())
        }
    }

    /// 网络头数据打印
    fun showHttpHeaderLog(message: String?) {
        if (ToolAppExt.appConfig.flavor == "kuaiyism_preview") {
            Log.d(TAG_NET, message.toString())
        }
    }
    /// 网络请求接口
    fun showHttpApiLog(message: String?) {
        if (ToolAppExt.appConfig.flavor == "kuaiyism_preview") {
            Log.w(TAG_NET, message.toString())
        }
    }
    /// 网络日志
    fun showHttpLog(message: String?) {
        if (ToolAppExt.appConfig.flavor == "kuaiyism_preview") {
            Log.i(TAG_NET, message.toString())
        }
    }
}
