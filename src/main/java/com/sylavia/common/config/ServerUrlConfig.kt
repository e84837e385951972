package com.sylavia.common.config

/**
 * 服务器地址配置
 *
 * [baseUrl] is the app's backend, [baiduAiUrl] Baidu AI's host (OCR, picture translation, document
 * enhance), [tencentOcrUrl] Tencent Cloud OCR's host with its scheme, and the two agreement pages
 * that PrivacyActivity shows. [tencentSecretId] and [tencentSecretKey] are the Tencent Cloud
 * credentials that sign OCR requests.
 */
data class ServerUrlConfig(
    val baseUrl: String,
    val baiduAiUrl: String,
    val tencentOcrUrl: String,
    val userAgreementUrl: String,
    val privacyPolicyUrl: String,
    val tencentSecretId: String,
    val tencentSecretKey: String,
)
