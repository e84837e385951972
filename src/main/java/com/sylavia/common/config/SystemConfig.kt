package com.sylavia.common.config

/**
 * The app's [ISystemConfig]. Each value is a setting read from a system property when asked for,
 * so a run can point the app at other servers: "app.flavor", "app.sandbox", "app.server.url",
 * "app.baidu.url", "app.tencent.url", "app.agreement.url", "app.privacy.url", "app.tencent.secret.id",
 * "app.tencent.secret.key".
 */
class SystemConfig : ISystemConfig {
    override val flavor: String
        get() = System.getProperty("app.flavor", "kuaiyism")

    override val isSandBoxEnvironment: Boolean
        get() = System.getProperty("app.sandbox", "false").toBoolean()

    override fun getServerUrlConfig(): ServerUrlConfig {
        val baseUrl = System.getProperty("app.server.url", "http://localhost:8080")
        return ServerUrlConfig(
            baseUrl = baseUrl,
            baiduAiUrl = System.getProperty("app.baidu.url", "https://aip.baidubce.com"),
            tencentOcrUrl = System.getProperty("app.tencent.url", "https://ocr.tencentcloudapi.com"),
            userAgreementUrl = System.getProperty("app.agreement.url", "$baseUrl/agreement/user.html"),
            privacyPolicyUrl = System.getProperty("app.privacy.url", "$baseUrl/agreement/privacy.html"),
            tencentSecretId = System.getProperty("app.tencent.secret.id", "YOUR_SECRET_ID"),
            tencentSecretKey = System.getProperty("app.tencent.secret.key", "YOUR_SECRET_KEY"),
        )
    }
}
