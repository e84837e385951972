/*
 * Requests and shows a mediated rewarded video ad through GMMediationAdSdk. Each request runs
 * inside a timeout window, failed loads are retried, and the same ad unit is preloaded after the
 * ad closes. loadAdWithCallback stores the request parameters, then calls loadAd at once or, if
 * the SDK configuration isn't loaded yet, through the config callback. loadAd rebuilds the ad,
 * starts the timeout once per window and retries 5 seconds after each failure. showRewardAd shows
 * a ready ad; otherwise it marks a show as pending and reloads, so the cache callback shows the
 * new ad or the timeout reports onShowFail. destroy releases the ad, drops the activity and caller
 * callback, and cancels pending runnables.
 */
package com.sylavia.ad_lib.manager.preload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.sylavia.ad_lib.R;
import com.sylavia.ad_lib.interfaces.RewardAdCallback;
import com.sylavia.ad_lib.utils.UIUtils;
import com.sylavia.common.CommonApplication;
import com.sylavia.common.tracker.TDTracker;
import com.sylavia.common.utils.LogUtil;
import com.sylavia.common.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one caller at a time. Calling loadAdWithCallback again overwrites the stored
 * id, name and orientation that later reloads and the config callback reuse.
 */
public class PreLoadRewardManager {

    private static final String TAG = "AdRewardManager:";

    private GMRewardAd mGMRewardAd;

    /**
     * Picks which overlay layouts addTopTips uses when the ad shows: true uses the look-photo
     * layouts, false the unlock-vip layouts.
     */
    private final boolean isResult;

    private Activity mActivity;

    private Handler handler;

    /**
     * True means no timeout window is running. loadAd starts the timer only when it finds this
     * true, and removeHandler or the timer itself set it back.
     */
    private boolean mIsTimerOver = true; // 默认是超时的

    /**
     * Set when a caller wants the ad shown as soon as it is cached. onRewardVideoCached then shows
     * it, or circularReqRunnable reports onShowFail if the window ends first.
     */
    private boolean mIsLoadedAndShow = false;

    /**
     * Readiness flag checked together with the SDK's isReady. The load and cache callbacks set it;
     * a new request, a load failure or a show clears it, so one loaded ad is shown only once.
     */
    private boolean isLoadSuccessFlag = false;

    private String mAdUnitId;

    private String mAdName;

    private String mOaId;

    private int mOrientation;

    /**
     * Length of one timeout window in milliseconds. It bounds all 5-second retries inside that
     * window: with 15000 and loads that fail at once, retries happen near 5 s and 10 s before the
     * timer ends the window.
     */
    private long maxReqMillis = 15 * 1000;

    /**
     * Request start in milliseconds; only its whole-second value is sent to the tracker.
     */
    private long mAdRequestTime = 0;

    /**
     * Holds the time of the load callback. onRewardedAdShow reports the milliseconds from then
     * until the show as the fill time.
     */
    private long mAdShowTime = 0;

    private RewardAdCallback rewardAdCallback;

    /**
     * Registered while the SDK configuration isn't loaded. configLoad requests with the stored
     * fields, so loadAdWithCallback sets them before registering. destroy unregisters it.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {//配置成功回调
            loadAd(mOaId, mAdUnitId, mOrientation);
        }
    };

    /**
     * The handler uses the main looper, so the timeout and retry runnables run on the main thread.
     * The activity is used to create and show ads and is nulled by destroy.
     */
    public PreLoadRewardManager(Activity mActivity, boolean isResult, RewardAdCallback callback) {
        this.mActivity = mActivity;
        this.isResult = isResult;
        this.rewardAdCallback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The new timeout stays in the field, so it also applies to every later request of this
     * instance.
     */
    public void loadAdWithCallback(String oaId, String adUnitId, String adName, int orientation, long maxReqMillis) {
        this.maxReqMillis = maxReqMillis;
        loadAdWithCallback(oaId, adUnitId, adName, orientation);
    }

    /**
     * The parameters go into fields first because retries, reloads and the config callback read
     * them from there, not from arguments.
     */
    public void loadAdWithCallback(String oaId, String adUnitId, String adName, int orientation) {
        this.mOaId = oaId;
        this.mOrientation = orientation;
        this.mAdUnitId = adUnitId;
        this.mAdName = adName;

        // A stored is_vip flag skips the ad: onAdClose is reported at once and no request or timer
        // starts.
        if (MMKVUtils.get().getBoolean("is_vip")) {
            rewardAdCallback.onAdClose();
            return;
        }

        //配置未加载完成时，先注册配置回调，配置加载后再请求广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.INSTANCE.e(TAG + "configLoadSuccess");
            loadAd(oaId, adUnitId, orientation);
        } else {
            LogUtil.INSTANCE.e(TAG + "registerConfigCallback");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Uses the same config check as loadAdWithCallback but with the stored fields. It runs from
     * the retry runnable and from showRewardAd when nothing is cached.
     */
    private void reloadAd() {
        LogUtil.INSTANCE.e(TAG + "reloadAd()");

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(mOaId, mAdUnitId, mOrientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(String oaId, String adUnitId, int orientation) {
        // Each request replaces the ad object, so the previous one is destroyed first.
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mGMRewardAd = new GMRewardAd(mActivity, adUnitId);//adUnitId代表代码位Id

        // preload builds the same map and slot, except for the user id and orientation.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //true-------静音   false--------不静音
                .setVolume(0.2f) // 设置声音
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setGDTEnableUserControl(true).build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()// 百度广告自定义
                        .setUseRewardCountdown(true)
                        .build())
                .setCustomData(customData) //设置聚合平台服务器验证时候的自定义信息
                .setRewardName("试用次数") //奖励名称
                .setRewardAmount(1) //奖励数量
                .setUserID(oaId)  //服务器验证的用户信息
                .setUseSurfaceView(false) //使用TextureView控件播放视频
                .setOrientation(orientation) //期望视频的播放方向
                .setBidNotify(true)
                .build();

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Only the first request of a window starts the timer. Retries find the flag false and
        // keep the running deadline, so repeated failures can't extend the total wait past
        // maxReqMillis.
        if (mIsTimerOver) {
            mIsTimerOver = false;
            LogUtil.INSTANCE.e(TAG + "开始记录超时时间");
            //开始请求超时计时
            handler.postDelayed(circularReqRunnable, maxReqMillis);
        }
        mAdRequestTime = System.currentTimeMillis();
        isLoadSuccessFlag = false;
        // The request time is sent in whole seconds, e.g. 1234567 ms becomes 1234 after the
        // division and int cast.
        TDTracker.trackAdRequest(getCurrentAdId(), getCurrentAdName(), (int) (mAdRequestTime / 1000));
        //开始加载广告
        mGMRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // A load alone marks success; a pending show waits for the cache callback.
                isLoadSuccessFlag = true;
                LogUtil.INSTANCE.e(TAG + "onRewardVideoAdLoad");
                mAdShowTime = System.currentTimeMillis();
            }

            @Override
            public void onRewardVideoCached() {
                // A pending show is fulfilled here, but only while the timeout window is still
                // open.
                isLoadSuccessFlag = true;
                LogUtil.INSTANCE.e(TAG + "onRewardVideoCached");
                //返回的广告本地缓存完毕，就展示广告
                if (!mIsTimerOver && mIsLoadedAndShow) {
                    //如果在展示超时之前，显示广告
                    showRewardAd();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                isLoadSuccessFlag = false;
                LogUtil.INSTANCE.e(TAG + "onRewardVideoLoadFail--5秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Retry after 5 s. reloadRunnable drops the retry if the window ended meanwhile,
                // which ends the loop after a timeout.
                handler.postDelayed(reloadRunnable, 5 * 1000);
            }
        });
    }

    /**
     * With a ready ad, attaches the listener and shows at once. Otherwise it opens a new timeout
     * window and marks the show as pending.
     */
    public void showRewardAd() {
        if (isReady()) {
            getGMRewardAd().setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShow--start");
                    //激励视频广告页展示

                    if (rewardAdCallback != null) {
                        // Showing ends the request cycle: the timer and any retry are cancelled,
                        // so the timeout can't also report onShowFail. These steps and the overlay
                        // run only while a caller callback exists, which is until destroy.
                        removeHandler();
                        rewardAdCallback.onShown();
                        addTopTips(isResult);
                    }

                    // Milliseconds from the load callback to this show, e.g. loaded at 1000 and
                    // shown at 3500 gives 2500.
                    long loadTime = System.currentTimeMillis() - mAdShowTime;
                    TDTracker.trackAdFill(getCurrentAdId(), getCurrentAdName(), (int) loadTime);

                    // The pre-ecpm string from the SDK is parsed as a double. If the ad or any
                    // part of the chain is null, 0.0 is reported instead.
                    if (getGMRewardAd() != null
                            && getGMRewardAd().getShowEcpm() != null
                            && getGMRewardAd().getShowEcpm().getPreEcpm() != null) {
                        double showEcpm = Double.parseDouble(getGMRewardAd().getShowEcpm().getPreEcpm());
                        TDTracker.trackAdShow(getCurrentAdId(), getCurrentAdName(), showEcpm);
                    } else {
                        TDTracker.trackAdShow(mAdUnitId, mAdName, 0.0);
                    }

                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShow--end");
                }

                @Override
                public void onRewardedAdShowFail(AdError error) {
                    //激励视频广告页展示失败
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShowFail");

                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    if (rewardAdCallback != null) {
                        rewardAdCallback.onShowFail();
                    }
                }

                @Override
                public void onRewardClick() {
                    LogUtil.INSTANCE.e(TAG + "onRewardClick");
                }

                @Override
                public void onRewardedAdClosed() {
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdClosed");

                    if (rewardAdCallback != null) {
                        rewardAdCallback.onAdClose();
                        // After the close is reported, the same ad unit goes to the SDK's preload.
                        // This is skipped after destroy, because the callback is then null.
                        preload(mActivity, mAdUnitId);
                    }
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.INSTANCE.e(TAG + "onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    LogUtil.INSTANCE.e(TAG + "onVideoError");
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    //校验奖励
                    LogUtil.INSTANCE.e(TAG + "onRewardVerify");
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.INSTANCE.e(TAG + "onSkippedVideo");
                }
            });
            getGMRewardAd().showRewardAd(mActivity);
            // Cleared so the same ad isn't treated as ready again; the next show needs a new load.
            isLoadSuccessFlag = false;
            mIsLoadedAndShow = false;
        } else {
            LogUtil.INSTANCE.e(TAG + "没有缓存视频--开始直接请求");

            //没有缓存视频直接在请一次
            removeHandler();

            // With the window marked ended, loadAd starts a fresh timer, and the pending flag lets
            // the cache callback show the new ad. If the config isn't loaded yet, the request
            // waits for the config callback and no timer starts until then.
            mIsTimerOver = true;
            mIsLoadedAndShow = true;
            reloadAd();
        }
    }

    /**
     * Needs the flag and a non-null ad that the SDK reports ready. The flag is cleared after each
     * show, so a shown ad won't count as ready again.
     */
    private boolean isReady() {
        return isLoadSuccessFlag && getGMRewardAd() != null && getGMRewardAd().isReady();
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    public String getCurrentAdId() {
        return mAdUnitId;
    }

    public void setLoadedAndShow(boolean mIsLoadedAndShow) {
        this.mIsLoadedAndShow = mIsLoadedAndShow;
    }

    public String getCurrentAdName() {
        return mAdName;
    }

    /**
     * With the callback nulled, the null-checked listener branches and the timeout runnable skip
     * the caller after this.
     */
    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }

        mActivity = null;
        rewardAdCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        removeHandler();
    }

    /**
     * Overlays a tip view on whichever activity is on top when the ad shows, using addContentView.
     * isResult picks look-photo or unlock-vip, and the isGenuine flag picks the real variant,
     * giving four layouts.
     */
    private void addTopTips(Boolean isResult) {
        Activity topActivity = ActivityUtils.getTopActivity();
        View itemAdExtraView;
        if (isResult) {
            if (MMKVUtils.get().getBoolean("isGenuine")) {
                itemAdExtraView = View.inflate(topActivity, R.layout.item_real_reward_ad_extra_look_photo, null);
            } else {
                itemAdExtraView = View.inflate(topActivity, R.layout.item_reward_ad_extra_look_photo, null);
            }
        } else {
            if (MMKVUtils.get().getBoolean("isGenuine")) {
                itemAdExtraView = View.inflate(topActivity, R.layout.item_real_reward_ad_extra_unlock_vip, null);
            } else {
                itemAdExtraView = View.inflate(topActivity, R.layout.item_reward_ad_extra_unlock_vip, null);
            }
        }

        FrameLayout.LayoutParams lp;
        // isGenuine also sets the placement: top-centred 70 dp from the top, otherwise
        // bottom-centred 100 dp from the bottom, with dp converted to pixels.
        if (MMKVUtils.get().getBoolean("isGenuine")) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

        if (MMKVUtils.get().getBoolean("isGenuine")) {
            lp.topMargin = UIUtils.dip2px(CommonApplication.Companion.getContext(), 70.0f);
        } else {
            lp.bottomMargin = UIUtils.dip2px(CommonApplication.Companion.getContext(), 100.0f);
        }
        topActivity.addContentView(itemAdExtraView, lp);
    }

    /**
     * Cancels the timeout and any pending retry, then marks the window ended. The next loadAd then
     * starts a new timer.
     */
    private void removeHandler() {
        LogUtil.INSTANCE.e(TAG + "移除了circularReqRunnable+reloadRunnable");

        if (handler != null) {
            handler.removeCallbacks(circularReqRunnable);
            handler.removeCallbacks(reloadRunnable);
        }
        mIsTimerOver = true;
    }

    /**
     * Posted 5 s after a load failure; it reloads only while the window is open.
     */
    private final Runnable reloadRunnable = () -> {
        if (!mIsTimerOver) { // 判断是否在获取视频或者展示视频之前，超时
            LogUtil.INSTANCE.e(TAG + "未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            LogUtil.INSTANCE.e(TAG + "已超时,reloadRunnable-->没有实现此流程");
        }
    };

    /**
     * Fires maxReqMillis after a window starts unless removeHandler cancelled it. Ending the
     * window stops further retries, and a pending show gets onShowFail. An ad that loads later is
     * still kept for a later showRewardAd.
     */
    private final Runnable circularReqRunnable = () -> {
        LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable,请求广告已经超时");
        mIsTimerOver = true;

        if (mIsLoadedAndShow) {
            LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable-->广告未展示,且需要立即展示时,回调onShowFail");

            if (rewardAdCallback != null) {
                rewardAdCallback.onShowFail();
                mIsLoadedAndShow = false;
            }
        } else {
            LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable-->无需立即展示,等待showRewardAd()");
        }
    };

    private final Runnable failedRunnable = () -> {
        if (!mIsTimerOver) { // 判断是否在获取视频或者展示视频之前，超时
            LogUtil.INSTANCE.e(TAG + "未超时,failedRunnable-->showRewardAd()");
            showRewardAd();
        } else {
            LogUtil.INSTANCE.e(TAG + "已超时,failedRunnable-->没有实现此流程");
        }
    };

    /**
     * Asks the SDK to preload this ad unit. The user id comes from the stored oaIdOrImei value and
     * the orientation is fixed at 1. The result isn't stored in mGMRewardAd, so isReady is not
     * changed by it.
     */
    public void preload(Activity activity, String adUnitId) {
        LogUtil.INSTANCE.e("开始预加载-" + adUnitId + "-激励广告");

        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //true-------静音   false--------不静音
                .setVolume(0.2f) // 设置声音
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setGDTEnableUserControl(true).build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()// 百度广告自定义
                        .setUseRewardCountdown(true).build())
                .setCustomData(customData) //设置聚合平台服务器验证时候的自定义信息
                .setRewardName("试用次数") //奖励名称
                .setRewardAmount(1) //奖励数量
                .setUserID(MMKVUtils.get().getString("oaIdOrImei"))  //服务器验证的用户信息
                .setUseSurfaceView(false) //使用TextureView控件播放视频
                .setOrientation(1)//期望视频的播放方向
                .setBidNotify(true)
                .build();

        // The unit list and the request list each hold a single entry: this unit with the slot
        // above.
        List<String> postIds = new ArrayList<>();
        postIds.add(adUnitId);
        GMPreloadRequestInfo loadRequestInfo = new GMPreloadRequestInfo(adSlot, postIds);

        List<GMPreloadRequestInfo> preloadRequestInfos = new ArrayList<>();
        preloadRequestInfos.add(loadRequestInfo);
        GMMediationAdSdk.preload(activity, preloadRequestInfos, 2, 2);
    }
}
