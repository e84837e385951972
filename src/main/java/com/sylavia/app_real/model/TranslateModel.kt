/*
 * Maps the translation response, whose text sits one level down in data.
 */
package com.sylavia.app_real.model

/**
 * 图片翻译结果，data.sumDst 为译文
 */
data class TranslateModel(
    val data: Data,
) {
    data class Data(
        val sumDst: String,
    )
}
