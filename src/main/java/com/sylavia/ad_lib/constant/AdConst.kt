/*
 * Compile-time constants for the ad layer: log tags, the app id and name that GMAdManagerHolder
 * passes into the SDK config, and placement ids paired with display names, one pair per ad slot.
 */
package com.sylavia.ad_lib.constant

object AdConst {
    const val TAG = "TTMediationSDK"
    const val TAG_PRE = "TMediationSDK_"

    // 全局广告Key
    const val AD_KEY = "YOUR_GROMORE_APP_ID"
    /**
     * Sent as the app name by buildV2Config, next to AD_KEY as the app id.
     */
    const val AD_NAME = "快易扫码"

    //假页面通用视频广告
    const val AD_GENERATION_REWARD_ID = "102323847"
    const val AD_GENERATION_REWARD_NAME = "假页面通用激励视频"

    //开屏广告
    const val AD_SPLASH_ID = "102322286"

    const val AD_SPLASH_NAME = "开屏广告-假"


    //真页面通用视频广告
    const val REAL_AD_GENERATION_REWARD_ID = "102323152"
    const val REAL_AD_GENERATION_REWARD_NAME = "真页面通用激励视频"

    //新人福利弹窗
    const val REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_ID = "102323151"
    const val REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_NAME = "新人福利弹窗信息流"

    //首页插屏
    const val REAL_AD_HOME_INTERSTITIAL_ID = "102325626"
    const val REAL_AD_HOME_INTERSTITIAL_NAME = "首页插屏"

    //闪屏广告
    const val REAL_AD_SPLASH_ID = "102324215"
    const val REAL_AD_SPLASH_NAME = "开屏广告"

    //真页面通用banner
    const val REAL_AD_GENERATION_BANNER_ID = "102338316"
    const val REAL_AD_GENERATION_BANNER_NAME = "真页面通用BANNER视频"
}
