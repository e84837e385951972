package com.sylavia.app_real.model

/**
 * 文档去反光结果，image_processed 为处理后图片的 Base64
 */
data class ScanResultModel(
    val image_processed: String,
)
