/*
 * Loads and shows a rewarded video through the mediation SDK, retrying until a deadline, and
 * reports the outcome to a RewardAdCallback. loadAdWithCallback checks the stored ad and VIP
 * flags, then calls loadAd at once or after the SDK config loads. The first loadAd of an attempt
 * starts the deadline on a main-thread Handler, and a cached video goes straight to showRewardAd.
 * Load failures post mReloadRunnable after 3 s and show failures retry showRewardAd after 1 s,
 * both gated by mIsTimerOver. The timeout runnable and a successful show each set mIsTimerOver
 * back to true. An instance is tied to one Activity and callback until destroy.
 */
package com.sylavia.ad_lib.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * There are two ways to get an instance: the public constructor binds an Activity, the tip choice
 * and a callback, while getInstance returns a shared instance built with none of these.
 */
public class AdRewardManager {

    private static final String TAG = "AdRewardManager";
    /**
     * Holds the ad currently loading or loaded; each loadAd destroys the previous one before
     * replacing it.
     */
    private GMRewardAd mGMRewardAd;
    /*
     * 广告超时时间
     * */
    private long maxReqMillis = 15 * 1000;
    /*
     * 广告是否已经超时
     * */
    private boolean mIsTimerOver = true;

    /*
     * 请求广告的时间
     * */
    private long mAdRequestTime = 0;
    /*
     * 广告展示的时间
     * */
    private long mAdShowTime = 0;
    /*
     * 广告是否加载成功
     * */
    private boolean isLoadSuccessFlag = false;
    /**
     * Used to create each GMRewardAd and to show it; destroy sets it to null.
     */
    private Activity mActivity;
    /**
     * Cleared by destroy, so the SDK callbacks that arrive later check it for null before use.
     */
    private RewardAdCallback rewardAdCallback;
    /**
     * Chooses which tip layout addTopTips overlays when the ad shows: the look-photo layout when
     * true, the unlock-VIP layout when false.
     */
    private boolean isResult;
    /**
     * Main-looper handler that runs the timeout, reload and show-retry runnables, so they all
     * execute on the UI thread; it stays null for the getInstance instance until loadAd creates
     * it.
     */
    private Handler handler;
    /**
     * Stored by loadAdWithCallback and read by loadAd and the tracking calls, so it must be set
     * before any load starts.
     */
    private String mAdUnitId;
    private String mAdName;

    private AdRewardManager() {
    }

    public AdRewardManager(Activity activity, boolean isResult, RewardAdCallback callback) {
        mActivity = activity;
        this.isResult = isResult;
        rewardAdCallback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The holder class defers building this shared instance until the first call; it has no
     * Activity or callback, and loadAdWithCallback does not set them.
     */
    public static AdRewardManager getInstance() {
        return AdRewardManager.InstanceHolder.Instance;
    }

    public void loadAdWithCallback(String oaId, String adUnitId, String adName, int tag) {
        mAdUnitId = adUnitId;
        mAdName = adName;
        // With ads switched off, the caller gets onAdClose and no request is made.
        if (!MMKVUtils.get().getBoolean("private_is_open_ad")) {
            rewardAdCallback.onAdClose();
            return;
        }
        if (MMKVUtils.get().getBoolean("is_vip")) {
            rewardAdCallback.onAdClose();
            return;
        }
        // Without a loaded SDK config the request waits; mSettingConfigCallback calls loadAd once
        // the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.INSTANCE.e("AdRewardManagerconfigLoadSuccess");
            loadAd();
        } else {
            LogUtil.INSTANCE.e("AdRewardManagerregisterConfigCallback");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }


    }

    /**
     * The timeout stays in the field, so later calls of the four-argument overload on this
     * instance reuse it rather than the 15 s default.
     */
    public void loadAdWithCallback(String oaId, String adUnitId, String adName, int tag, long maxReqMillis) {
        this.maxReqMillis = maxReqMillis;
        loadAdWithCallback(oaId, adUnitId, adName, tag);
    }

    public GMRewardAd getGMRewardAd() {

        return mGMRewardAd;

    }

    public String getCurrentAdId() {
        return mAdUnitId;
    }

    public String getCurrentAdName() {
        return mAdName;
    }

    /**
     * A single object serves both registration sites and destroy, so unregistering removes the
     * same callback that was registered.
     */
    private GMSettingConfigCallback mSettingConfigCallback = () -> loadAd();

    /**
     * Runs the same config check as loadAdWithCallback but skips the flag checks; it is called
     * only from mReloadRunnable.
     */
    private void reloadAd() {
        //重新开始读取广告

        LogUtil.INSTANCE.e("AdRewardManagerreloadAd()");
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }


    }

    /**
     * Posted 3 s after a load failure. Example with the 15 s deadline: a failure at 13 s posts it
     * for 16 s, by which time the timeout has set mIsTimerOver, so no further request is made.
     */
    private final Runnable mReloadRunnable = () -> {
        if (!mIsTimerOver) {
            //未超时，重新开始读取广告
            LogUtil.INSTANCE.e("AdRewardManager未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            //已超时，不再重新读取
            LogUtil.INSTANCE.e("AdRewardManager已超时,reloadRunnable-->没有实现此流程");
        }
    };

    /**
     * Fires maxReqMillis after the first request of an attempt. Setting mIsTimerOver stops further
     * reloads and show retries. onShowFail is reported unless the ad was shown, including for a
     * cached but unshown ad.
     */
    private final Runnable mCircularReqRunnable = () -> {
        LogUtil.INSTANCE.e("AdRewardManager执行circularReqRunnable,请求广告已经超时");
        // From here on a video cached later is also not shown, since onRewardVideoCached checks
        // this flag.
        mIsTimerOver = true;

        if (!isLoadSuccessFlag) {
            LogUtil.INSTANCE.e("AdRewardManager执行circularReqRunnable-->广告未加载成功,回调onShowFail");
            if (rewardAdCallback != null) {
                rewardAdCallback.onShowFail();
            }
        } else {
            LogUtil.INSTANCE.e("AdRewardManager执行circularReqRunnable-->广告加载成功但未展示,回调onShowFail");
            if (rewardAdCallback != null) {
                rewardAdCallback.onShowFail();
            }
        }
    };

    /**
     * Builds a fresh ad and slot on every call, reloads included; the deadline is started only by
     * the first call of an attempt.
     */
    private void loadAd() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mGMRewardAd = new GMRewardAd(mActivity, mAdUnitId);
        // 各渠道自定义数据
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.2f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .setGDTEnableUserControl(true)
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .setUseRewardCountdown(true)
                        .build())
                .setCustomData(customData)
                .setRewardName("试用次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(MMKVUtils.get().getString("oaIdOrImei"))//用户id
                .setUseSurfaceView(false)
                .setOrientation(1)//竖屏播放
                .setBidNotify(true)
                .build();
        // Needed for the getInstance instance, whose constructor does not create a handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        //如果倒计时未开始，开启倒计时
        if (mIsTimerOver) {

            mIsTimerOver = false;
            LogUtil.INSTANCE.e("AdRewardManager开始记录超时时间");
            handler.postDelayed(mCircularReqRunnable, maxReqMillis);
        }
        mAdRequestTime = System.currentTimeMillis();
        // Reset on each request, so the timeout reads the state of the latest request only.
        isLoadSuccessFlag = false;


        // Tracked in epoch seconds, which fit the tracker's int.
        TDTracker.trackAdRequest(getCurrentAdId(), getCurrentAdName(), (int) (mAdRequestTime / 1000));

        mGMRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoAdLoad() {
                LogUtil.INSTANCE.e("AdRewardManageronRewardVideoAdLoad");
                // Marks load completion; onRewardedAdShow measures the fill time from this stamp.
                mAdShowTime = System.currentTimeMillis();
            }

            @Override
            public void onRewardVideoCached() {
                //视频广告素材完全加载，此时播放不会有network block
                //仅有视频广告需要回调，图片或者html不会回调
                LogUtil.INSTANCE.e("AdRewardManageronRewardVideoCached");

                isLoadSuccessFlag = true;
                //没有超时
                if (!mIsTimerOver) {

                    // Shows right after caching; if the deadline has already passed, the cached ad
                    // is kept but this class never shows it.
                    showRewardAd();

                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtil.INSTANCE.e("AdRewardManageronRewardVideoLoadFail");
                LogUtil.INSTANCE.e("AdRewardManageronRewardVideoLoadFail--3秒后重新获取");
                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());
                // Retries after 3 s rather than at once; mReloadRunnable checks the deadline when
                // it runs, not now.
                handler.postDelayed(mReloadRunnable, 3 * 1000);


            }
        });

    }

    /**
     * Shows only when the ad exists and reports ready. Otherwise it only logs, and the timeout
     * reports onShowFail.
     */
    private void showRewardAd() {
        if (getGMRewardAd() != null && getGMRewardAd().isReady()) {
            // A new listener is set on each attempt, show retries included.
            getGMRewardAd().setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardClick() {
                    //广告的点击回调
                    LogUtil.INSTANCE.e("AdRewardManageronRewardClick");
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    //视频广告的奖励发放
                    LogUtil.INSTANCE.e("AdRewardManageronRewardVerify");
                }

                @Override
                public void onRewardedAdClosed() {
                    //广告关闭回调
                    LogUtil.INSTANCE.e("AdRewardManageronRewardedAdClosed");
                    if (rewardAdCallback != null) {
                        rewardAdCallback.onAdClose();
                    }

                }

                @Override
                public void onRewardedAdShow() {
                    //广告展示回调
                    LogUtil.INSTANCE.e("AdRewardManageronRewardedAdShow--start");
                    if (rewardAdCallback != null) {
                        // Cancels the deadline and any pending reload first, so the timeout cannot
                        // report onShowFail for an ad that did show.
                        removeHandler();
                        rewardAdCallback.onShown();
                        // The overlay goes onto the Activity that ActivityUtils reports as on top,
                        // which is not necessarily mActivity.
                        addTopTips(isResult);

                    }


                    // Fill time in ms from onRewardVideoAdLoad to the show: a load at 1000 and a
                    // show at 3500 give 2500, cast to int for the tracker.
                    long dt = System.currentTimeMillis() - mAdShowTime;
                    TDTracker.trackAdFill(getCurrentAdId(), getCurrentAdName(), (int) dt);
                    // If any level of the ecpm chain is missing, the show is tracked with 0.0.
                    if (getGMRewardAd() != null && getGMRewardAd().getShowEcpm() != null && getGMRewardAd().getShowEcpm().getPreEcpm() != null) {
                        double ecpm = Double.parseDouble(getGMRewardAd().getShowEcpm().getPreEcpm());
                        TDTracker.trackAdShow(getCurrentAdId(), getCurrentAdName(), ecpm);

                    } else {
                        TDTracker.trackAdShow(mAdUnitId, mAdName, 0.0);
                    }
                    LogUtil.INSTANCE.e("AdRewardManageronRewardedAdShow--end");

                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    //广告展示失败回调，未超时则1秒后重试展示

                    LogUtil.INSTANCE.e("AdRewardManageronRewardedAdShowFail--start");

                    if (handler == null)
                        handler = new Handler(Looper.getMainLooper());
                    // Retries the show after 1 s, and keeps retrying until it succeeds or the
                    // deadline passes. After the deadline it stops; the timeout reports onShowFail.
                    handler.postDelayed(() -> {
                        if (!mIsTimerOver)
                            showRewardAd();

                    }, 1000);


                    LogUtil.INSTANCE.e("AdRewardManageronRewardedAdShowFail--end");


                }

                @Override
                public void onVideoComplete() {
                    //视频播放完成回调
                    LogUtil.INSTANCE.e("AdRewardManageronVideoComplete");

                }

                @Override
                public void onVideoError() {
                    //视频播放失败回调
                    LogUtil.INSTANCE.e("AdRewardManageronVideoError");

                }


                @Override
                public void onSkippedVideo() {
                    //跳过视频的回调
                    LogUtil.INSTANCE.e("AdRewardManageronSkippedVideo");


                }


            });

            getGMRewardAd().showRewardAd(mActivity);
        } else {
            LogUtil.INSTANCE.e("AdRewardManager当前广告不满足show的条件");
        }

    }

    /**
     * Releases the ad, drops the Activity and callback, and cancels the config callback and the
     * timeout and reload runnables; show retries already posted still run but find mIsTimerOver
     * set.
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

    private static class InstanceHolder {
        /**
         * Built with the private constructor, so its handler, activity and callback start null.
         */
        private static final AdRewardManager Instance = new AdRewardManager();
    }


    /**
     * 在当前顶层页面上叠加激励视频的提示视图
     */
    private void addTopTips(Boolean isResult) {
        // Four layouts: isResult picks look-photo or unlock-VIP, and the "isGenuine" flag picks
        // the real_ variant of each.
        View inflate;
        Activity topActivity = ActivityUtils.getTopActivity();
        if (isResult) {
            inflate = MMKVUtils.get().getBoolean("isGenuine") ? View.inflate(topActivity, R.layout.item_real_reward_ad_extra_look_photo, null) : View.inflate(topActivity, R.layout.item_reward_ad_extra_look_photo, null);
        } else {
            inflate = MMKVUtils.get().getBoolean("isGenuine") ? View.inflate(topActivity, R.layout.item_real_reward_ad_extra_unlock_vip, null) : View.inflate(topActivity, R.layout.item_reward_ad_extra_unlock_vip, null);
        }

        FrameLayout.LayoutParams params;
        // Genuine layouts sit 70 dp below the top edge and the others 70 dp above the bottom, both
        // centred horizontally.
        if (MMKVUtils.get().getBoolean("isGenuine")) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = UIUtils.dip2px(CommonApplication.Companion.getContext(), 70f);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = UIUtils.dip2px(CommonApplication.Companion.getContext(), 70f);


        }

        // addContentView places the tip over the existing content without replacing it, and
        // nothing here removes it later.
        topActivity.addContentView(inflate, params);
    }

    /**
     * Removes only the timeout and reload runnables and marks the timer over, so show retries still
     * queued from onRewardedAdShowFail do nothing.
     */
    private void removeHandler() {
        LogUtil.INSTANCE.e("AdRewardManager移除了circularReqRunnable+reloadRunnable");

        if (handler != null) {
            handler.removeCallbacks(mCircularReqRunnable);
            handler.removeCallbacks(mReloadRunnable);
        }
        mIsTimerOver = true;
    }

    /**
     * Warms the SDK cache for the reward unit chosen by "isGenuine", using the same slot settings
     * as loadAd; it does not touch this instance's fields, timer or callback.
     */
    public void preload(Activity activity) {
        String adUnitId = MMKVUtils.get().getBoolean("isGenuine") ? "REWARD_AD_UNIT_ID_GENUINE" : "REWARD_AD_UNIT_ID_DEFAULT";
        LogUtil.INSTANCE.e("开始预加载-" + adUnitId + "-激励广告");
        // 各渠道自定义数据

        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.2f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .setGDTEnableUserControl(true)
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .setUseRewardCountdown(true)
                        .build())
                .setCustomData(customData)
                .setRewardName("试用次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(MMKVUtils.get().getString("oaIdOrImei"))//用户id
                .setUseSurfaceView(false)
                .setOrientation(1)//视频播放时的横竖屏:1为竖屏, 2为横屏
                .setBidNotify(true)//启用AdNetwork的竞胜通知
                .build();

        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.add(adUnitId);
        GMPreloadRequestInfo gmPreloadRequestInfo = new GMPreloadRequestInfo(adSlot, adUnitIds);
        List<GMPreloadRequestInfo> toLoad = new ArrayList<>();
        toLoad.add(gmPreloadRequestInfo);

        GMMediationAdSdk.preload(activity, toLoad, 2, 2);
    }
}
