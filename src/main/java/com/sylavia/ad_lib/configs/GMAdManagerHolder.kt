/*
 * Starts the GMMediationAdSdk ad mediation SDK once per process and offers two small helpers for
 * reading the device id and asset text. init hands off to doInit, which builds the config with
 * buildV2Config and then flips sInit, so later calls, even with a different id, change nothing.
 * The config takes the app id and name from AdConst, the caller's id as publisher device id,
 * per-network options and a fixed privacy policy.
 */
package com.sylavia.ad_lib.configs

import android.content.Context
import android.provider.Settings

import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.GMGdtOption
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig
import com.sylavia.ad_lib.constant.AdConst

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object GMAdManagerHolder {
    /**
     * Set only after initialize returns, so an initialize that throws leaves it false and the next
     * init tries again.
     */
    private var sInit = false

    fun init(context: Context, oaidOrAndroidId: String) {
        doInit(context, oaidOrAndroidId)
    }

    private fun doInit(context: Context, oaidOrAndroidId: String) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(oaidOrAndroidId))
            sInit = true
        }
    }

    private fun buildV2Config(oaidOrAndroidId: String): GMAdConfig {
        return GMAdConfig.Builder()
            .setAppId(AdConst.AD_KEY)
            .setAppName(AdConst.AD_NAME)
            .setDebug(true)
            .setPublisherDid(oaidOrAndroidId)
            .setOpenAdnTest(false) // 开启adn测试
            .setPangleOption( // 穿山甲配置
                GMPangleOption.Builder().setIsPaid(false)
                    .setTitleBarTheme(1) // 设置标题栏主题
                    .setAllowShowNotify(true) // 设置是否允许sdk展示通知栏提示
                    .setAllowShowPageWhenScreenLock(true) // 设置是否在锁屏场景支持展示广告落地页
                    .setDirectDownloadNetworkType(
                        4,
                        3
                    ) // 允许直接下载的网络状态集合
                    .setIsUseTextureView(true) // 使用TextureView控件播放视频
                    .setNeedClearTaskReset()
                    .setKeywords("")

                    .build()
            )
            .setGdtOption(
                GMGdtOption.Builder()
                    .setWxInstalled(false) // 微信是否安装
                    .setOpensdkVer(null) // 微信SDKVersion
                    .setSupportH265(false)
                    .setSupportSplashZoomout(false)
                    .build()
            )
            .setPrivacyConfig(object : GMPrivacyConfig() {
                // Privacy answers handed to the SDK: no phone-state access, an empty MAC address
                // and an adult age group.
                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun getMacAddress(): String {
                    return ""
                }

                override fun getAgeGroup(): GMAdConstant.ADULT_STATE {
                    return GMAdConstant.ADULT_STATE.AGE_ADULT
                }

            })
            .build()
    }

    // android_id
    fun getAndroidId(context: Context): String? {
        // Stays null when the lookup throws; the caught exception is only printed, so callers must
        // handle a null result.
        var androidId: String? = null
        try {
            androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return androidId
    }

    fun getJson(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val assets = context.assets
            // use closes the reader and asset stream even when reading fails; a missing asset
            // throws IOException, which is printed, and whatever was read so far is returned.
            BufferedReader(InputStreamReader(assets.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // readLine drops line terminators and none are added back, so a file with
                    // lines "{" and "}" comes back as "{}".
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
