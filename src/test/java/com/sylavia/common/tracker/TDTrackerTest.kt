/*
 * Exercises TDTracker against the ThinkingData double. It checks which app id and mode
 * initThinkingDataSDK picks from the app.flavor and app.sandbox system properties. It checks the
 * dynamic super properties derived from MMKV values. It also checks the event name and a key
 * property for each track call. The double keeps an instance per app id and records events, user
 * properties and sharing types, which the helpers read back. System properties outlive a test, so
 * tearDown clears both and setUp resets MMKV.
 */
package com.sylavia.common.tracker

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.blankj.utilcode.util.DeviceUtils
import com.sylavia.common.model.TrackUserInfo
import com.sylavia.common.utils.MMKVUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import stubs.mmkv.ShadowMMKV

/** 数数统计：按渠道/沙盒选 app id 与模式，动态公共属性，各埋点事件及其属性（经 ThinkingData 替身记录） */
@RunWith(RobolectricTestRunner::class)
class TDTrackerTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Returns the shared instance for the given app id. The default is the non-debug id.
     */
    private fun sdk(appId: String = "YOUR_TA_APP_ID") = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(ctx, appId, ""))
    /**
     * Returns the properties of the most recent event on the default-id instance.
     */
    private fun last() = sdk().events.last().properties

    @Before
    fun setUp() = ShadowMMKV.reset()

    @After
    fun tearDown() {
        System.clearProperty("app.flavor")
        System.clearProperty("app.sandbox")
    }

    @Test
    fun initPicksAppIdAndModeByFlavorAndSandbox() {
        // Non-sandbox kuaiyism uses the plain id. Sandbox true, or the kuaiyism_preview flavor,
        // switches to the DEBUG id.
        listOf(
            Triple("kuaiyism", "false", "YOUR_TA_APP_ID"),
            Triple("kuaiyism", "true", "YOUR_TA_APP_ID_DEBUG"),
            Triple("kuaiyism_preview", "false", "YOUR_TA_APP_ID_DEBUG"),
        ).forEach { (flavor, sandbox, appId) ->
            System.setProperty("app.flavor", flavor)
            System.setProperty("app.sandbox", sandbox)
            TDTracker.initThinkingDataSDK(ctx, "是")
            // Matching distinctId with the instance for the expected id shows that this id was the
            // one initialised.
            assertEquals(sdk(appId).distinctId, TDTracker.distinctId)
            // Each DEBUG id goes with DEBUG mode and the plain id with NORMAL.
            val mode = if (appId.endsWith("DEBUG")) TDConfig.ModeEnum.DEBUG else TDConfig.ModeEnum.NORMAL
            assertEquals(mode, sdk(appId).config.mode)
        }
        assertEquals(ThinkingAnalyticsSDK.AutoTrackEventType.values().toSet(), sdk().autoTrackTypes)
    }

    @Test
    fun dynamicSuperPropertiesFollowStoredStrategyAndAttribution() {
        val kv = MMKVUtils.get()
        TDTracker.initThinkingDataSDK(ctx, "是")
        TDTracker.trackPageShow("首页")
        last().let {
            // With nothing stored, the event gets strategy B, the no-attribution plan and no
            // is_nature key at all.
            assertEquals("是", it["is_first"])
            assertEquals("策略B", it["user_AB"])
            assertEquals("无归因", it["user_source_plan"])
            assertFalse(it.has("is_nature"))
        }
        // Stores strategy A, a plan, and an attribution JSON whose info.result is organic.
        kv.putBoolean("isStrategyA", true)
        kv.putString("re_yun_info_result", "计划1")
        kv.putString("attribution", """{"info":{"result":"organic"}}""")
        TDTracker.trackPageShow("首页")
        // Organic attribution sets user_source to the device manufacturer and is_nature to 自然量.
        assertEquals(listOf("策略A", "计划1", DeviceUtils.getManufacturer(), "自然量"),
            listOf("user_AB", "user_source_plan", "user_source", "is_nature").map { last()[it] })
        // A non-organic result, here toutiao, becomes user_source itself and marks the user as 买量.
        kv.putString("attribution", """{"info":{"result":"toutiao"}}""")
        TDTracker.trackPageShow("首页")
        assertEquals(listOf("toutiao", "买量"), listOf("user_source", "is_nature").map { last()[it] })
    }

    @Test
    fun trackCallsRecordTheirEventsAndProperties() {
        TDTracker.initThinkingDataSDK(ctx, "否")
        // Drops events recorded during init so the list holds only the calls below.
        sdk().events.clear()
        TDTracker.setSuperProperties("否", "买量", "oppo", "计划2")
        TDTracker.trackPageClick("首页", "拍照")
        TDTracker.trackPopShow("新人弹窗")
        TDTracker.trackPopClick("新人弹窗", "立即体验")
        TDTracker.trackOrder("失败", "alipay", "取消支付")
        TDTracker.trackOrderSuccess("splash", "1")
        TDTracker.trackOrderPageShow("splash")
        TDTracker.trackSubscribe("成功", "splash", "", "年", "98", "CNY", "alipay")
        TDTracker.trackAdRequest("1", "开屏", 10)
        TDTracker.trackAdFill("1", "开屏", 20)
        TDTracker.trackAdShow("1", "开屏", 2.5)
        // Each pair names an event and one property key with the value that event must carry.
        val expected = listOf(
            "page_click" to ("page_click_element" to "拍照"), "pop_show" to ("page_name" to "新人弹窗"),
            "pop_click" to ("pop_name" to "新人弹窗"), "order" to ("order_fail_reason" to "取消支付"),
            "order_success" to ("order_sum" to "1"), "order_page_show" to ("order_entrance" to "splash"),
            "subscribe" to ("order_payment_amount" to "98"), "ad_request" to ("ad_request_time" to 10),
            "ad_fill" to ("ad_request_time" to 20), "ad_show" to ("ad_ecpm" to 2.5),
        )
        assertEquals(expected.map { it.first }, sdk().events.map { it.name })
        // zip pairs events by position, so the order of the track calls must match this list.
        expected.zip(sdk().events).forEach { (e, event) -> assertEquals(e.second.second, event.properties[e.second.first]) }
        // 公共属性并入每个事件
        assertEquals("买量", last()["is_nature"])
        // These values must land in the user profile properties, not on events.
        TDTracker.updateUserInfo(TrackUserInfo(city = "杭州", vip_statue = "否"))
        assertEquals(listOf("杭州", "否"), listOf("city", "vip_statue").map { sdk().userProperties[it] })
        TDTracker.setAdditionalData(mapOf("af_id" to "1"))
        // setAdditionalData must leave a sharing type value of 32 on the instance.
        assertEquals(32, sdk().thirdPartySharingTypes)
    }
}
