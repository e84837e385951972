package com.sylavia.app_real.model

import com.google.gson.annotations.SerializedName

/**
 * 身份证识别的扩展信息（腾讯云 IDCardOCR 返回的 AdvancedInfo JSON 字符串），idCard 为裁剪后的身份证图片 Base64
 */
data class AdvancedInfoModel(
    @SerializedName("IdCard")
    val idCard: String? = null,
)
