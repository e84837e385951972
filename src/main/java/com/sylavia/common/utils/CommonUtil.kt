/*
 * Reports VIP status when the stored user info marks membership as "1" or the separate is_vip flag
 * is set.
 */
package com.sylavia.common.utils

import com.sylavia.common.model.UserInfoModel

object CommonUtil {
    fun isVip(): Boolean {
        val userInfo = MMKVUtils.get().getObject("user_info", UserInfoModel::class.java)
        return (userInfo != null && "1" == userInfo.isMember) || MMKVUtils.get().getBoolean("is_vip")
    }
}
