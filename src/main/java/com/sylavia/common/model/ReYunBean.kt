package com.sylavia.common.model

/**
 * 归因结果，info.result 为 "organic" 时是自然量
 */
data class ReYunBean(val info: Info = Info()) {
    data class Info(val result: String = "")
}
