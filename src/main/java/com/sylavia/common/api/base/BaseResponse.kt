/*
 * Generic envelope for every backend reply, checked by BaseRepository.call.
 */
package com.sylavia.common.api.base

/**
 * 后台统一返回结构：code 为 200 时成功，data 为数据，msg 为提示信息
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
) {
    /**
     * Any code other than exactly 200, including the default 0, counts as failure.
     */
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
