/*
 * Checks the splash, reward, preloaded reward, interstitial and feed ad managers under
 * Robolectric. GMStandInAd switches decide fill, eCPM and the preloaded IDs. Each test resets that
 * state and MMKV, sets up the ad SDK and the tracker, and builds a fresh FragmentActivity. It then
 * drives time with idle, presses ad buttons through tap, and checks two things: the exact order of
 * callbacks collected in events, and the tracking events recorded by the ThinkingAnalytics
 * instance. The timeout tests wait 6000, 16000 or 21000 ms, enough for each manager to give up on
 * an ad without fill.
 */
package com.sylavia.ad_lib

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMStandInAd
import com.sylavia.ad_lib.configs.GMAdManagerHolder
import com.sylavia.ad_lib.constant.AdConst
import com.sylavia.ad_lib.interfaces.InterstitialAdCallback
import com.sylavia.ad_lib.interfaces.RewardAdCallback
import com.sylavia.ad_lib.manager.AdInterstitialFullManager
import com.sylavia.ad_lib.manager.AdRewardManager
import com.sylavia.ad_lib.manager.AdSplashManager
import com.sylavia.ad_lib.manager.preload.AdInterstitialFullManager2
import com.sylavia.ad_lib.manager.preload.PreLoadRewardManager
import com.sylavia.app_real.dialog.RealNewPeopleDialog
import com.sylavia.common.tracker.TDTracker
import com.sylavia.common.utils.MMKVUtils
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.mmkv.ShadowMMKV

/** 广告：经 GroMore 替身（stubs/，无填充开关 GMStandInAd.noFill）走成功、失败/超时、会员与关闭开关路径 */
@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    /**
     * Tests compare the whole list, so a missing, repeated or extra callback fails the test.
     */
    private val events = mutableListOf<String>()
    /**
     * One object implements both callback interfaces, so the same recorder works for reward and
     * interstitial managers.
     */
    private val cb = object : RewardAdCallback, InterstitialAdCallback {
        override fun onShown() { events += "shown" }
        override fun onShowFail() { events += "fail" }
        override fun onAdClose() { events += "close" }
    }
    private val kv get() = MMKVUtils.get()
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * This is the instance the tracker uses; its events list holds each tracked name with its
     * properties.
     */
    private val ta get() = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(ctx, "YOUR_TA_APP_ID", ""))
    private lateinit var activity: FragmentActivity
    private val content get() = activity.findViewById<ViewGroup>(android.R.id.content)!!
    /**
     * Every reward test requests this one unit ID, which the preload test later expects in
     * preloadedUnitIds.
     */
    private val reward = AdConst.REAL_AD_GENERATION_REWARD_ID

    /**
     * Moves the main looper clock forward by ms and runs every task due in that window; this is
     * how ad timeouts, auto-dismiss and reloads fire.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** 点最上层广告上写着 word 的按钮 */
    private fun tap(word: String) {
        val found = ArrayList<View>()
        content.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT)
        // last() picks the view added most recently, which is the top ad when several show the
        // same word; it throws if none match.
        found.last().performClick()
    }

    @Before
    fun setUp() {
        // Both resets keep noFill, preEcpm and MMKV flags such as is_vip from leaking between
        // tests.
        GMStandInAd.reset()
        ShadowMMKV.reset()
        // Reward ads close without a request when this flag is false, as
        // rewardSwitchedOffOrVipClosesWithoutRequest shows, so it is on by default.
        kv.putBoolean("private_is_open_ad", true)
        GMAdManagerHolder.init(ctx, "oaid")
        TDTracker.initThinkingDataSDK(ctx, "否")
        // Runs the setup work posted during init, so the clear below drops any tracking it caused
        // and the tests count only their own events.
        idle(0)
        ta.events.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = System.clearProperty("app.flavor").let { }

    @Test
    fun initLoadsMediationConfig() = assertTrue(GMMediationAdSdk.configLoadSuccess())

    /**
     * Records skip and dismiss under their own names, so the tests can tell which way the splash
     * ended.
     */
    private fun splash(container: ViewGroup) = AdSplashManager(activity, object : AdSplashManager.AdSplashCallback {
        override fun onShown() { events += "shown" }
        override fun onShowFail() { events += "fail" }
        override fun onAdSkip() { events += "skip" }
        override fun onAdDismiss() { events += "dismiss" }
    }).loadSplashAd("oaid", AdConst.REAL_AD_SPLASH_ID, AdConst.REAL_AD_SPLASH_NAME, container)

    @Test
    fun splashShowsInContainerTracksEcpmThenDismisses() {
        val box = FrameLayout(activity).also { content.addView(it) }
        // The eCPM string "12.5" must reach the ad_show event as the double 12.5.
        GMStandInAd.preEcpm = "12.5"
        splash(box)
        idle(200)
        assertEquals(listOf("shown"), events)
        // After 200 ms the ad view is the only child of the box.
        assertEquals(1, box.childCount)
        assertEquals(12.5, ta.events.last { it.name == "ad_show" }.properties.getDouble("ad_ecpm"), 0.0)
        // With no tap, the splash dismisses by itself within the next 5000 ms and hides its
        // container.
        idle(5000)
        assertEquals(listOf("shown", "dismiss"), events)
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun splashWithoutFillReloadsUntilPresetTimeThenFails() {
        GMStandInAd.noFill = true
        splash(FrameLayout(activity))
        idle(6000)
        assertEquals(listOf("fail"), events)
        // Without fill the manager sends more than one request within 6000 ms before it reports
        // one failure.
        assertTrue(ta.events.count { it.name == "ad_request" } > 1)
    }

    @Test
    fun splashSwitchedOffInPreviewFlavorDismissesAtOnce() {
        // With this flavor and is_open_ad false, the splash dismisses at once, so no idle is
        // needed and nothing is tracked.
        System.setProperty("app.flavor", "kuaiyism_preview")
        kv.putBoolean("is_open_ad", false)
        splash(FrameLayout(activity))
        assertEquals(listOf("dismiss"), events)
        assertTrue(ta.events.isEmpty())
    }

    @Test
    fun rewardShowsWithGenuineTipOnTopAndClosesWithIt() {
        kv.putBoolean("isGenuine", true)
        val before = content.childCount
        AdRewardManager(activity, false, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        idle(200)
        assertEquals(listOf("shown"), events)
        // In the genuine case the second view added above the existing children is the tip, and it
        // sits at the top centre.
        val tip = content.getChildAt(before + 1).layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, tip.gravity)
        // The close button is pressed only after 5000 ms. The child count then returns to before,
        // so the ad and the tip are both removed.
        idle(5000)
        tap("关闭")
        assertEquals(listOf("shown", "close"), events)
        assertEquals(before, content.childCount)
    }

    @Test
    fun rewardWithoutFillTimesOut() {
        GMStandInAd.noFill = true
        AdRewardManager(activity, false, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        // 16000 ms lets the reward request give up without fill, and it reports exactly one
        // failure.
        idle(16000)
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun rewardSwitchedOffOrVipClosesWithoutRequest() {
        kv.putBoolean("private_is_open_ad", false)
        AdRewardManager(activity, false, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        // The switch is turned back on before the second call, so that close comes from the VIP
        // flag alone.
        kv.putBoolean("private_is_open_ad", true)
        kv.putBoolean("is_vip", true)
        AdRewardManager(activity, false, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        idle(1000)
        assertEquals(listOf("close", "close"), events)
        // Neither path sends ad_request, and no other event is tracked either.
        assertTrue(ta.events.isEmpty())
    }

    @Test
    fun preloadedRewardShowsOnDemandWithTipThenPreloadsNext() {
        val before = content.childCount
        val manager = PreLoadRewardManager(activity, true, cb)
        manager.loadAdWithCallback("oaid", reward, "激励", 1)
        idle(200)
        // Loading with preload only fetches the ad; nothing is shown until showRewardAd.
        assertTrue(events.isEmpty())
        manager.showRewardAd()
        idle(0)
        assertEquals(listOf("shown"), events)
        val tip = content.getChildAt(before + 1).layoutParams as FrameLayout.LayoutParams
        // The preloaded reward puts its tip at the bottom centre, unlike the top tip of
        // AdRewardManager.
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, tip.gravity)
        tap("跳过")
        assertEquals(listOf("shown", "close"), events)
        // After close the manager preloads the next ad, and the reward unit is listed exactly
        // once.
        assertEquals(listOf(reward), GMStandInAd.preloadedUnitIds)
    }

    @Test
    fun preloadRewardToShowWithoutFillTimesOut() {
        GMStandInAd.noFill = true
        // setLoadedAndShow(true) makes the ad show as soon as it loads, so a load without fill
        // ends in a timeout failure rather than a silent wait.
        PreLoadRewardManager(activity, true, cb).apply { setLoadedAndShow(true) }
            .loadAdWithCallback("oaid", reward, "激励", 1)
        idle(16000)
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun preloadRewardForVipClosesAtOnce() {
        kv.putBoolean("is_vip", true)
        PreLoadRewardManager(activity, true, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        // Members close at once, without any idle.
        assertEquals(listOf("close"), events)
    }

    /**
     * Each call builds a new manager, so the two interstitial kinds are checked the same way on
     * fresh instances.
     */
    private val interstitials = listOf<(String) -> Unit>(
        { AdInterstitialFullManager(activity, cb).loadAdWithCallback("oaid", it, AdConst.REAL_AD_HOME_INTERSTITIAL_NAME) },
        { AdInterstitialFullManager2(activity, cb).loadAdWithCallback("oaid", it, AdConst.REAL_AD_HOME_INTERSTITIAL_NAME) })

    @Test
    fun interstitialsShowAndClose() = interstitials.forEach { load ->
        events.clear()
        load(AdConst.REAL_AD_HOME_INTERSTITIAL_ID)
        idle(200)
        tap("跳过")
        assertEquals(listOf("shown", "close"), events)
    }

    @Test
    fun interstitialsWithoutFillTimeOut() = interstitials.forEach { load ->
        events.clear()
        // noFill is set inside the loop because it must hold for both kinds.
        GMStandInAd.noFill = true
        load(AdConst.REAL_AD_HOME_INTERSTITIAL_ID)
        idle(21000)
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun interstitialsForVipCloseAtOnce() {
        kv.putBoolean("is_vip", true)
        interstitials.forEach { it(AdConst.REAL_AD_HOME_INTERSTITIAL_ID) }
        // Both managers close a member's request at once, without any idle.
        assertEquals(listOf("close", "close"), events)
    }

    /** 四个全屏广告管理器，各自在同一实例上请求 */
    private fun fullScreenManagers() = listOf<() -> Unit>(
        AdInterstitialFullManager(activity, cb).let { m -> { m.loadAdWithCallback("oaid", AdConst.REAL_AD_HOME_INTERSTITIAL_ID, "插屏") } },
        AdInterstitialFullManager2(activity, cb).let { m -> { m.loadAdWithCallback("oaid", AdConst.REAL_AD_HOME_INTERSTITIAL_ID, "插屏") } },
        AdRewardManager(activity, false, cb).let { m -> { m.loadAdWithCallback("oaid", reward, "激励", 1) } },
        PreLoadRewardManager(activity, true, cb).let { m -> { m.setLoadedAndShow(true); m.loadAdWithCallback("oaid", reward, "激励", 1) } })

    /** 每个管理器的回调序列 */
    private fun eventsOfEach(run: (() -> Unit) -> Unit) = fullScreenManagers().map { events.clear(); run(it); events.toList() }

    /**
     * Each of the four managers must show, close, and then on a second request without fill fail
     * once, with no repeated or stale show. 21000 ms covers the longest timeout.
     */
    @Test
    fun secondRequestAfterShownAdStillTimesOut() = assertEquals(List(4) { listOf("shown", "close", "fail") }, eventsOfEach { load ->
        GMStandInAd.noFill = false
        load()
        idle(200)
        tap("跳过")
        GMStandInAd.noFill = true
        load()
        idle(21000)
    })

    @Test
    fun cachedAdThatCannotShowReportsFail() {
        // Once the activity is finishing, a loaded ad cannot be shown, so every manager must end
        // in one failure.
        activity.finish()
        assertEquals(List(4) { listOf("fail") }, eventsOfEach { load -> load(); idle(21000) })
        events.clear()
        val manager = PreLoadRewardManager(activity, true, cb)
        manager.loadAdWithCallback("oaid", reward, "激励", 1)
        idle(200)
        // Showing a preloaded ad on demand on a finished activity must also report a failure.
        manager.showRewardAd()
        idle(0)
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun destroyWhileReloadingStopsRequests() {
        GMStandInAd.noFill = true
        // The destroy references are bound to instances that have already started loading without
        // fill.
        val destroys = listOf(AdInterstitialFullManager(activity, cb).apply { loadAdWithCallback("oaid", AdConst.REAL_AD_HOME_INTERSTITIAL_ID, "插屏") }::destroy,
            AdRewardManager(activity, false, cb).apply { loadAdWithCallback("oaid", reward, "激励", 1) }::destroy)
        idle(200)
        destroys.forEach { it() }
        idle(30000)
        // Exactly one request per manager: after destroy, no reload is sent and no callback fires
        // within 30000 ms.
        assertEquals(2, ta.events.count { it.name == "ad_request" })
        assertTrue(events.isEmpty())
    }

    @Test
    fun requestTimeIsTrackedInEpochSeconds() {
        PreLoadRewardManager(activity, true, cb).loadAdWithCallback("oaid", reward, "激励", 1)
        val tracked = ta.events.single { it.name == "ad_request" }.properties.getLong("ad_request_time")
        // The request time is tracked without any idle, and it must be within 5 seconds of now
        // counted in seconds; a value in milliseconds would be far off.
        assertEquals(System.currentTimeMillis() / 1000.0, tracked.toDouble(), 5.0)
    }

    /** 新人弹窗里的信息流广告列表 */
    private fun feedList(): RecyclerView {
        val dialog = RealNewPeopleDialog(object : RealNewPeopleDialog.OnClickListener {
            override fun sure() {}
            override fun cancel() {}
        })
        dialog.show(activity.supportFragmentManager, "new")
        // 700 ms lets the dialog load its feed ads and fill the list.
        idle(700)
        return dialog.requireDialog().findViewById<RecyclerView>(com.sylavia.app_real.R.id.rv_feed_ad_list)!!
    }

    @Test
    fun newPeopleDialogListsLoadedFeedAds() {
        val adapter = feedList().adapter!!
        assertEquals(1, adapter.itemCount)
        val row = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }
        // The single row holds one child, the feed ad view. The last tracked event carries the ad
        // ID of the new-people dialog.
        assertEquals(1, (row.itemView as ViewGroup).childCount)
        assertEquals(AdConst.REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_ID, ta.events.last().properties.getString("ad_id"))
    }

    @Test
    fun newPeopleDialogFeedStaysEmptyWithoutFill() {
        GMStandInAd.noFill = true
        // Without fill the adapter keeps zero items.
        assertEquals(0, feedList().adapter!!.itemCount)
    }
}
