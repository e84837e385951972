package com.sylavia.common.api.error

/**
 * 请求异常结果
 * @param code 错误码（HTTP 状态码或 [ErrorUtil] 中的错误码）
 * @param errMsg 错误提示
 * @param show 是否显示错误
 */
data class ErrorResult(
    var code: Int = ErrorUtil.UNKNOWN_ERROR,
    var errMsg: String = "",
    var show: Boolean = true,
)
