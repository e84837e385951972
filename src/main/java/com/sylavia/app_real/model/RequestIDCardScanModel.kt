package com.sylavia.app_real.model

import com.sylavia.app_real.common.FuncApiRequest

/**
 * 身份证识别请求：图片路径、正反面；config 为腾讯云 IDCardOCR 的 Config 项，默认裁剪身份证图片
 */
data class RequestIDCardScanModel(
    val filePath: String,
    val side: FuncApiRequest.CardSide,
    val config: Map<String, Boolean> = mapOf("CropIdCard" to true),
)
