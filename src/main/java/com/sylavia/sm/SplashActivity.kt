/*
 * Drives the launch screen as a chain in which each step starts the next: privacy consent, then
 * SDK setup and the user request, then the config request, then the splash ad, then the pay page
 * or nothing, then finish. The three LiveData observers set up in onCreate carry that chain, and
 * each one stops it through fail on an error. The steps share state only through MMKV, which holds
 * the user, the VIP flag, the config flags and the device ID. Later steps read these keys back, so
 * a later step must not run before the one that writes its keys.
 */
package com.sylavia.sm

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.sylavia.ad_lib.configs.GMAdManagerHolder
import com.sylavia.ad_lib.constant.AdConst
import com.sylavia.ad_lib.manager.AdSplashManager
import com.sylavia.app_real.utils.PayUtils
import com.sylavia.common.enums.OrderEntranceEnum
import com.sylavia.common.model.ConfigModelReq
import com.sylavia.common.model.CreateUserReq
import com.sylavia.common.tracker.TDTracker
import com.sylavia.common.utils.CommonUtil
import com.sylavia.common.utils.IdUtil
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.ToastUtils
import com.sylavia.common.utils.ToolAppExt
import com.sylavia.sm.viewmodel.SplashViewModel
import com.sylavia.sm.widgets.SplashDialog

/**
 * 启动页：用户同意隐私协议后初始化广告与数数 SDK，创建/查询用户并拉取配置存入 MMKV，
 * 展示开屏广告；广告结束后非会员进入支付页，启动页关闭。
 */
class SplashActivity : AppCompatActivity() {
    private val viewModel by viewModels<SplashViewModel>()
    private var adSplashManager: AdSplashManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.userInfoLiveData.observe(this) { res ->
            val user = res.data
            if (!res.isSuccess() || user == null) return@observe fail(res.msg)
            MMKVUtils.get().putObject("user_info", user)
            // The VIP flag is true only when isMember equals the string "1"; any other value, null
            // included, stores false.
            MMKVUtils.get().putBoolean("is_vip", "1" == user.isMember)
            // The config request needs userId, so it is sent only after the user call has
            // succeeded.
            viewModel.getConfigInfo(ConfigModelReq(user.userId, ToolAppExt.appConfig.flavor))
        }
        viewModel.configModelLiveData.observe(this) { res ->
            val config = res.data
            if (!res.isSuccess() || config == null) return@observe fail(res.msg)
            MMKVUtils.get().apply {
                putBoolean("isGenuine", config.isGenuine)
                putBoolean("isStrategyA", config.isStrategyA)
                putString("isPayUrlA", config.isPayUrlA)
                putString("isPayUrlB", config.isPayUrlB)
                putBoolean("is_open_ad", config.isOpenAd)
                putBoolean("private_is_open_ad", config.privateIsOpenAd)
                putString("access_token", config.accessToken)
            }
            // showSplashAd reads "isGenuine" from MMKV, so the config must be stored before the ad
            // is started.
            showSplashAd()
        }
        // When the error is not meant to be shown, fail gets null and the text is left to
        // ToastUtils; the activity closes either way.
        viewModel.errorData.observe(this) { fail(if (it.show) it.errMsg else null) }
        // 已同意过协议的再次启动不再弹窗
        if (MMKVUtils.get().getBoolean(KEY_AGREE)) {
            // The tracker gets "否" when consent was stored on an earlier launch, and "是" only on
            // the launch where the dialog was just accepted.
            start("否")
        } else {
            SplashDialog(object : SplashDialog.OnClickListener {
                override fun sure() {
                    // Consent is stored before start runs, so that any later launch takes the
                    // branch without the dialog.
                    MMKVUtils.get().putBoolean(KEY_AGREE, true)
                    start("是")
                }

                // Declining closes the app before any SDK setup or network request.
                override fun cancel() = finish()
            }).show(supportFragmentManager, "SplashDialog")
        }
    }

    private fun start(isFirst: String) {
        val deviceId = IdUtil.ID
        // showSplashAd reads this key back as the ID for loadSplashAd.
        MMKVUtils.get().putString("oaIdOrImei", deviceId)
        GMAdManagerHolder.init(this, deviceId)
        TDTracker.initThinkingDataSDK(this, isFirst)
        // The ad SDK and the tracker are set up before the user request, whose answer leads on to
        // the config request and the ad.
        viewModel.createUserOrQuery(CreateUserReq(deviceId, ToolAppExt.appConfig.flavor))
    }

    /** 会员不展示开屏广告；"is_open_ad" 的开关由 AdSplashManager 判断 */
    private fun showSplashAd() {
        // Members skip loading, and onAdEnd then only finishes, because its own VIP check is also
        // true.
        if (CommonUtil.isVip()) return onAdEnd()
        // The genuine flag picks a matching pair of splash ID and name: REAL_ constants when true,
        // the others when false.
        val genuine = MMKVUtils.get().getBoolean("isGenuine")
        // Skip, dismiss and show failure all end in onAdEnd, while onShown does nothing. The
        // manager is kept in a field so that onDestroy can release it.
        adSplashManager = AdSplashManager(this, object : AdSplashManager.AdSplashCallback {
            override fun onShown() {}
            override fun onShowFail() = onAdEnd()
            override fun onAdSkip() = onAdEnd()
            override fun onAdDismiss() = onAdEnd()
        })
        adSplashManager!!.loadSplashAd(
            MMKVUtils.get().getString("oaIdOrImei"),
            if (genuine) AdConst.REAL_AD_SPLASH_ID else AdConst.AD_SPLASH_ID,
            if (genuine) AdConst.REAL_AD_SPLASH_NAME else AdConst.AD_SPLASH_NAME,
            findViewById<ViewGroup>(R.id.splash_container)
        )
    }

    /** 广告结束（展示后关闭、跳过、失败或不展示）只处理一次：非会员进入支付页 */
    private fun onAdEnd() {
        // finish() sets isFinishing, so a second end callback returns here and does not open the
        // pay page twice.
        if (isFinishing) return
        if (!CommonUtil.isVip()) {
            // The entrance is stored before the pay page opens, so an order made there records the
            // splash as its entrance.
            MMKVUtils.get().putString("tracker_order_entrance", OrderEntranceEnum.SPLASH.orderEntrance)
            PayUtils.tabPayWebViewActivity()
        }
        finish()
    }

    /**
     * Any failed step shows the message and closes the screen, with no retry.
     */
    private fun fail(msg: String?) {
        ToastUtils.showToast(msg)
        finish()
    }

    override fun onDestroy() {
        // This is null when no ad was ever created, for example for a member, after a failed
        // request or after declining, so the safe call skips it.
        adSplashManager?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * This is the MMKV key that records the user's acceptance of the privacy dialog.
         */
        const val KEY_AGREE = "is_agree_privacy"
    }
}
