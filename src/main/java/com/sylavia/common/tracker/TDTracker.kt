/*
 * TDTracker is a process-wide singleton around one ThinkingData analytics SDK instance.
 * initThinkingDataSDK picks the app ID and reporting mode from the app config, creates the shared
 * instance, and registers a dynamic super-properties provider and automatic event collection. It
 * then sets hasInit. Each track method builds a JSONObject with fixed keys from its arguments and
 * passes it to mInstance.track under a fixed event name. Every SDK call goes through a safe call
 * on mInstance, so calls made before initialisation do nothing. Event-wide properties come from
 * two places: the dynamic provider, which is evaluated per event and reads MMKV, and the static
 * values set through setSuperProperties.
 */
package com.sylavia.common.tracker

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.sylavia.common.model.ReYunBean
import com.sylavia.common.model.TrackUserInfo
import com.sylavia.common.utils.LogUtil
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.ToolAppExt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object TDTracker {

    private const val TA_APP_ID = "YOUR_TA_APP_ID"
    private const val TA_APP_ID_DEBUG = "YOUR_TA_APP_ID_DEBUG"
    private const val TA_SERVER_URL = "https://receiver.ta.thinkingdata.cn"

    /**
     * Stays null until initThinkingDataSDK runs; all later methods read it with ?. instead of
     * failing.
     */
    private var mInstance: ThinkingAnalyticsSDK? = null
    private var isDebug = true
    /**
     * Set to true only after the instance, the dynamic provider and auto-tracking are all in
     * place. No method in this object reads it, so callers use it to check readiness.
     */
    var hasInit: Boolean = false

    /**
     * Returns null before initialisation, because the getter goes through mInstance.
     */
    val distinctId: String?
        get() = mInstance?.distinctId

    /**
     * isFirst is captured by the dynamic provider closure in setUp, so every later event reports
     * the value passed on this call.
     */
    fun initThinkingDataSDK(context: Context, isFirst: String) {
        val appContext = context.applicationContext
        LogUtil.e("当前渠道:" + ToolAppExt.appConfig.flavor)
        val config: TDConfig
        // For example, flavor "kuaiyism" with isSandBoxEnvironment false uses TA_APP_ID in NORMAL
        // mode. Any other flavor, or the sandbox, uses TA_APP_ID_DEBUG in DEBUG mode.
        if (ToolAppExt.appConfig.flavor == "kuaiyism" && !ToolAppExt.appConfig.isSandBoxEnvironment) {
            LogUtil.e("数数TA_APP_ID:${TA_APP_ID}")
            config = TDConfig.getInstance(appContext, TA_APP_ID, TA_SERVER_URL)
            config.setMode(TDConfig.ModeEnum.NORMAL)
        } else {
            LogUtil.e("数数TA_APP_ID_DEBUG:${TA_APP_ID_DEBUG}")
            config = TDConfig.getInstance(appContext, TA_APP_ID_DEBUG, TA_SERVER_URL)
            config.setMode(TDConfig.ModeEnum.DEBUG)
            isDebug = true
        }
        // The instance must be assigned before setUp and enableAutoTrack, because both reach the
        // SDK only through mInstance.
        mInstance = ThinkingAnalyticsSDK.sharedInstance(config)
        setUp(isFirst)
        // This runs after setUp's three-type registration and passes a six-type list that repeats
        // those three.
        enableAutoTrack()
        hasInit = true
    }

    private fun enableAutoTrack() {
        val eventTypes: MutableList<ThinkingAnalyticsSDK.AutoTrackEventType> =
            mutableListOf()
        // 开启启动、安装、关闭、页面浏览、元素点击、崩溃自动采集事件
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH)
        mInstance?.enableAutoTrack(eventTypes)
    }

    private fun setUp(isFirst: String) {
        // 开启 App 安装、App 启动、App 关闭事件
        val eventTypeList: MutableList<ThinkingAnalyticsSDK.AutoTrackEventType> =
            mutableListOf()
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        mInstance?.enableAutoTrack(eventTypeList)

        // 开启 Log
        ThinkingAnalyticsSDK.enableTrackLog(true)
        mInstance?.trackFragmentAppViewScreen()
        // The lambda is evaluated for events, not once. Its timestamp and its MMKV reads are
        // therefore fresh each time, and later changes to the attribution keys show up without
        // re-initialising.
        mInstance?.setDynamicSuperPropertiesTracker {

            val jsonObject = JSONObject()
            // The formatter is built inside the lambda on every call, so no SimpleDateFormat
            // instance is shared between calls.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
            val currentDate = format.format(Date())

            try {
                jsonObject.put("dynamicTime", currentDate)
                jsonObject.put("prdid", "10029")
                jsonObject.put("app_name", "快易扫描")
                jsonObject.put("is_first", isFirst)

                // Falls back to the given default string when re_yun_info_result has never been
                // stored.
                jsonObject.put(
                    "user_source_plan",
                    MMKVUtils.get().getString("re_yun_info_result", "无归因")
                )
                // Any value other than true, including an unset key, produces the 策略B branch.
                if (MMKVUtils.get().getBoolean("isStrategyA")) {
                    jsonObject.put("user_AB", "策略A")
                } else {
                    jsonObject.put("user_AB", "策略B")
                }

                val attribution = MMKVUtils.get().getString("attribution")
                // When attribution is empty or missing, user_source and is_nature are left out of
                // the dynamic properties entirely.
                if (!TextUtils.isEmpty(attribution)) {
                    val reYunBean = GsonUtils.fromJson(attribution, ReYunBean::class.java)
                    // An attribution result of exactly "organic" reports the device manufacturer
                    // as user_source. Any other result string, such as a campaign name, is sent as
                    // user_source unchanged.
                    if ("organic" == reYunBean.info.result) {
                        jsonObject.put("user_source", DeviceUtils.getManufacturer())
                        jsonObject.put("is_nature", "自然量")
                    } else {
                        jsonObject.put("user_source", reYunBean.info.result)
                        jsonObject.put("is_nature", "买量")
                    }
                }
                jsonObject.put("equipment_manufacturer", Build.BRAND)
                jsonObject.put("version_code", "V1.0.2")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // As the lambda's last expression, this object becomes the dynamic super properties
            // for the event.
            jsonObject
        }
    }

    fun setAdditionalData(additionalData: Map<String, Any>? = null) {
        // Forwards the optional map as given, with null as its default. Before initialisation this
        // does nothing.
        mInstance?.enableThirdPartySharing(32, additionalData)
    }

    /**
     * Copies each map entry into a new JSONObject. Since map keys are unique, no key is
     * overwritten during the copy.
     */
    private fun toJson(map: Map<String, Any>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key, value)
        }
        return json
    }

    // --- 1. 页面与基础交互 ---

    fun trackPageShow(pageName: String) {
        // Like every track method below, this builds a new object for each call, so events never
        // share property objects.
        val json = JSONObject().apply { put("page_name", pageName) }
        mInstance?.track("page_show", json)
    }

    fun trackPageClick(pageName: String, pageClickElement: String) {
        val json = JSONObject().apply {
            put("page_name", pageName)
            put("page_click_element", pageClickElement)
        }
        mInstance?.track("page_click", json)
    }

    fun trackPopShow(pageName: String) {
        val json = JSONObject().apply { put("page_name", pageName) }
        mInstance?.track("pop_show", json)
    }

    fun trackPopClick(popName: String, popClickElement: String) {
        val json = JSONObject().apply {
            // The popName argument is sent under the pop_name key.
            put("pop_name", popName)
            put("pop_click_element", popClickElement)
        }
        mInstance?.track("pop_click", json)
    }

    // --- 2. 订阅/订单核心事件 ---

    /**
     * order 事件
     * @param orderState 订单状态
     * @param orderType 订单类型
     * @param orderFailReason 失败原因
     */
    fun trackOrder(orderState: String, orderType: String, orderFailReason: String) {
        val json = JSONObject().apply {
            put("order_state", orderState)
            put("order_type", orderType)
            put("order_fail_reason", orderFailReason)
        }
        mInstance?.track("order", json)
    }

    /**
     * order_success 事件
     * @param orderEntrance 订单入口
     * @param orderSum 订单数量
     */
    fun trackOrderSuccess(orderEntrance: String, orderSum: String) {
        val json = JSONObject().apply {
            put("order_entrance", orderEntrance)
            put("order_sum", orderSum)
        }
        mInstance?.track("order_success", json)
    }

    /**
     * order_page_show 事件
     * @param orderEntrance 订单入口
     */
    fun trackOrderPageShow(orderEntrance: String) {
        val json = JSONObject().apply {
            put("order_entrance", orderEntrance)
        }
        mInstance?.track("order_page_show", json)
    }

    /**
     * subscribe 事件
     * @param orderStatue 订单状态
     * @param subscribeSource 订阅来源
     * @param failReason 失败原因
     * @param subscribeType 订阅类型
     */
    fun trackSubscribe(
        orderStatue: String,
        subscribeSource: String,
        failReason: String,
        subscribeType: String,
        orderPaymentAmount: String,
        orderPaymentCurrency: String,
        orderPaymentType: String
    ) {
        // The seven arguments map one-to-one onto seven string properties of the subscribe event.
        // Amount and currency are also strings, not numbers.
        val json = JSONObject().apply {
            put("order_statue", orderStatue)
            put("subscribe_source", subscribeSource)
            put("fail_reason", failReason)
            put("subscribe_type", subscribeType)
            put("order_payment_amount", orderPaymentAmount)
            put("order_payment_currency", orderPaymentCurrency)
            put("order_payment_type", orderPaymentType)
        }
        mInstance?.track("subscribe", json)
    }


    /**
     * 广告请求总览
     * @param adId 广告位ID
     * @param adName 广告位名称
     */
    @JvmStatic
    fun trackAdRequest(adId: String, adName: String, adRequestTime: Int) {
        val json = JSONObject().apply {
            put("ad_id", adId)
            put("ad_name", adName)
            // adRequestTime is sent as a JSON number, unlike most fields in this object, which are
            // strings.
            put("ad_request_time", adRequestTime)
        }
        mInstance?.track("ad_request", json)
    }

    /**
     * 广告填充情况
     * */
    @JvmStatic
    fun trackAdFill(adId: String, adName: String, adRequestTime: Int) {
        val json = JSONObject().apply {
            put("ad_id", adId)
            put("ad_name", adName)
            put("ad_request_time", adRequestTime)
        }
        mInstance?.track("ad_fill", json)
    }

    /**
     * 广告展示，需带入ecpm
     * */
    @JvmStatic
    fun trackAdShow(adId: String, adName: String, adEcpm: Double) {
        val json = JSONObject().apply {
            put("ad_id", adId)
            put("ad_name", adName)
            // The ecpm is sent as a JSON number, so the server can aggregate it.
            put("ad_ecpm", adEcpm)
        }
        mInstance?.track("ad_show", json)
    }

    /**
     * 更新用户维度信息
     * @param trackUserInfo 用户信息
     */
    @JvmStatic
    fun updateUserInfo(trackUserInfo: TrackUserInfo) {

        // All eight profile fields are written in a single user_set call, which sets the user's
        // properties in one batch.
        JSONObject().apply {

            put("country", trackUserInfo.country)

            put("province", trackUserInfo.province)

            put("city", trackUserInfo.city)

            put("chanel", trackUserInfo.chanel)

            put("vip_statue", trackUserInfo.vip_statue)

            put("total_pay_amount", trackUserInfo.total_pay_amount)

            put("total_ad_click", trackUserInfo.total_ad_click)

            put("total_ad_revenue", trackUserInfo.total_ad_revenue)

        }.also {

            // Runs only when the SDK is initialised. Otherwise the built object is discarded.
            mInstance?.user_set(it)

        }

    }

    /**
     * 设置超级属性
     */
    @JvmStatic
    fun setSuperProperties(
        isFirst: String,//是否首次
        isNature: String,//是否自然量（买量，自然量）
        userSource: String,//用户渠道/用户来源
        userSourcePlan: String //用户来源计划
    ) {

        // These four keys are also produced by the dynamic provider in setUp, so an event can
        // receive them from both sources.
        val map = mapOf(
            "is_first" to isFirst,
            "is_nature" to isNature,
            "user_source" to userSource,
            "user_source_plan" to userSourcePlan
        )

        // Before initialisation the map is still converted, but nothing is sent.
        mInstance?.setSuperProperties(toJson(map))
    }
}
