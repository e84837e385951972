/*
 * Requests a mediated full-screen interstitial ad and shows it by itself once it is cached, racing
 * the load against a timeout. loadAdWithCallback stores the ids, sends VIP users straight to
 * onAdClose, and either loads now or waits for the SDK config callback. loadAd arms the timeout on
 * a main-looper handler, and a failed load schedules a reload five seconds later. A cached ad is
 * shown through showInterstitialFullAd, and a successful show cancels the pending timers. The
 * shared flag mIsTimerOver gates reloads and show retries, and destroy releases the ad, the
 * callback and any pending runnables.
 */
package com.sylavia.ad_lib.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.sylavia.ad_lib.interfaces.InterstitialAdCallback;
import com.sylavia.common.tracker.TDTracker;
import com.sylavia.common.utils.LogUtil;
import com.sylavia.common.utils.MMKVUtils;

import java.util.HashMap;

public class AdInterstitialFullManager {
    private Activity mActivity;
    private GMInterstitialFullAd mGMInterstitialFullAd;
    private InterstitialAdCallback interstitialAdCallback;
    /**
     * Bound to the main looper, so the timeout, reload and show-retry runnables all run on the UI
     * thread whatever thread started the load.
     */
    private Handler handler;
    /**
     * These three are set by loadAdWithCallback and reused by reloadAd and the config callback,
     * which take no arguments.
     */
    private String mOaId;
    private String mAdUnitId;
    private String mAdName;
    /**
     * 最大请求时长(超时未加载成功则调用callback.onShowFail())
     */
    private long maxReqMillis = 20 * 1000L;
    /**
     * 是否超时
     */
    private boolean mIsTimerOver = true;

    /**
     * 广告请求时刻/广告展示时刻
     */
    private long mAdRequestTime = 0L;
    /**
     * Set when ad material arrives in onInterstitialFullAdLoad and used as the start of the fill
     * latency reported at show time.
     */
    private long mAdShowTime = 0L;
    /**
     * 广告加载成功标识
     */
    private boolean isLoadSuccessFlag = false;

    private static final String TAG = "AdInterstitialFullManager";

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return mGMInterstitialFullAd;
    }

    public String getCurrentAdId() {
        return mAdUnitId;
    }

    public String getCurrentAdName() {
        return mAdName;
    }

    /**
     * 广告请求超时，未加载成功或未能展示时回调callback.onShowFail()
     */
    private final Runnable mCircularReqRunnable = () -> {
        // Setting the flag first stops pending reloads and late cache callbacks from showing an ad
        // after the deadline. Both branches report onShowFail and differ only in the log. With the
        // default of 20000 ms, an ad not shown within 20 s of the first loadAd ends in onShowFail.
        LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable,请求广告已经超时");
        mIsTimerOver = true;
        if (!isLoadSuccessFlag) {
            LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable-->广告未加载成功,回调onShowFail");
            if (interstitialAdCallback != null) {
                interstitialAdCallback.onShowFail();
            }
        } else {
            LogUtil.INSTANCE.e(TAG + "执行circularReqRunnable-->广告加载成功但未展示,回调onShowFail");
            if (interstitialAdCallback != null) {
                interstitialAdCallback.onShowFail();
            }
        }
    };
    /**
     * 加载失败后重新加载广告(仅在未超时时)
     */
    private final Runnable mReloadRunnable = () -> {
        // The flag is checked when the runnable runs, not when it was posted, so a reload
        // scheduled just before the timeout does nothing.
        if (!mIsTimerOver) {
            LogUtil.INSTANCE.e(TAG + "未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            LogUtil.INSTANCE.e(TAG + "已超时,reloadRunnable-->没有实现此流程");
        }
    };

    public AdInterstitialFullManager(Activity context, InterstitialAdCallback
            interstitialAdCallback) {
        this.mActivity = context;
        this.interstitialAdCallback = interstitialAdCallback;
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * GMSdk SDK配置加载完成的回调
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Uses the stored ids because the SDK calls this with no arguments once its config is
            // ready.
            loadAd(mOaId, mAdUnitId);
        }
    };

    /*
     * 广告加载(第一步)
     * oaId是一个用户ID,唯一
     * adId为广告代码位
     * VIP用户直接回调onAdClose()
     */
    public void loadAdWithCallback(String oaId, String adId, String adName) {
        mOaId = oaId;
        mAdUnitId = adId;
        mAdName = adName;
        // Returns before any timer or request tracking, so VIP users get onAdClose at once. Unlike
        // the other callback uses, there is no null check here.
        if (MMKVUtils.get().getBoolean("is_vip")) {
            interstitialAdCallback.onAdClose();
            return;
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(oaId, adId);
        } else {
            // The timeout starts only when loadAd runs, so time spent waiting for the config is
            // not counted against maxReqMillis.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 广告加载(第一步)
     * oaId是一个用户ID,唯一
     * adId为广告代码位
     *
     * @param maxReqMillis  最大请求时间
     */
    public void loadAdWithCallback(String oaId, String adId, String adName, long maxReqMillis) {
        // Stored on the instance, so the new limit also applies to later calls of the
        // three-argument overload.
        this.maxReqMillis = maxReqMillis;
        loadAdWithCallback(oaId, adId, adName);
    }

    /**
     * The same path as the first load but without the VIP check, reusing the last ids.
     */
    public void reloadAd() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(mOaId, mAdUnitId);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 开始加载广告,缓存成功且未超时则直接播放广告
     * - interstitialAdCallback.onShown()
     * - interstitialAdCallback.onShowFail();
     * - interstitialAdCallback.onAdClose();
     *
     * @param oaId oaId
     * @param adId adId
     */
    private void loadAd(String oaId, String adId) {
        // Destroys the previous ad before replacing it, so the manager holds only one ad object.
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        mGMInterstitialFullAd = new GMInterstitialFullAd(mActivity, adId);
        HashMap<String, Object> gmInfos = new HashMap<String, Object>();
        //自定义参数，gdt广电通类型广告位使用
        gmInfos.put("gdt", "gdt custom data");

        GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.2f)
                .setUserID(oaId)//用户id
                .setOrientation(1)//视频播放方向
                .setBidNotify(true)
                .build();

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        //2、发出超时延时消息，到达时间仍未加载成功则回调onShowFail()
        if (mIsTimerOver) {
            // Armed only when no timer is running, so reloads share the first deadline. A load at
            // t=0 sets a deadline of 20 s, and a reload at t=5 s does not push it to 25 s.
            mIsTimerOver = false;
            handler.postDelayed(mCircularReqRunnable, maxReqMillis);
        }
        mAdRequestTime = System.currentTimeMillis();
        // Reset on each attempt, so the timeout can tell whether the current attempt reached the
        // cache.
        isLoadSuccessFlag = false;
        // The request time is sent in whole seconds, truncated to int.
        TDTracker.trackAdRequest(getCurrentAdId(), getCurrentAdName(), (int) (mAdRequestTime / 1000));
        //3、开始加载
        mGMInterstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                LogUtil.INSTANCE.e(TAG + "onInterstitialFullAdLoad");
                //素材下发
                mAdShowTime = System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullCached() {
                LogUtil.INSTANCE.e(TAG + "onInterstitialFullCached");
                isLoadSuccessFlag = true;
                // If caching completes after the timeout, the flag is still set but the ad is not
                // shown, because onShowFail has already been sent.
                if (!mIsTimerOver) {
                    showInterstitialFullAd();
                }
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtil.INSTANCE.e(TAG + "onRewardVideoLoadFail");
                LogUtil.INSTANCE.e(TAG + "onRewardVideoLoadFail--5秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // A failed load retries every 5 s until the timeout flips mIsTimerOver. This loop
                // does not stop when the timer is disarmed in any other way.
                handler.postDelayed(mReloadRunnable, 5 * 1000L);
            }
        });
    }

    /**
     * 显示广告
     */
    private void showInterstitialFullAd() {
        //判断插全屏广告是否可展示
        if (getGMInterstitialFullAd() != null && getGMInterstitialFullAd().isReady()) {

            //设置全屏广告状态监听
            getGMInterstitialFullAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                @Override
                public void onInterstitialFullShow() {
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShow");
                    if (interstitialAdCallback != null) {
                        // Cancels the timeout and any reload and sets the flag, which also ends
                        // pending show retries. This happens only when a callback is still
                        // attached.
                        removeHandler();
                        interstitialAdCallback.onShown();
                    }
                    // Measured from material delivery to display, not from the request.
                    long loadSpeed = System.currentTimeMillis() - mAdShowTime;
                    TDTracker.trackAdFill(getCurrentAdId(), getCurrentAdName(), (int) loadSpeed);
                    // Falls back to an eCPM of 0 when the ad, its show info or the pre-eCPM string
                    // is missing.
                    if (getGMInterstitialFullAd() != null && getGMInterstitialFullAd().getShowEcpm() != null&&getGMInterstitialFullAd().getShowEcpm().getPreEcpm()!=null) {
                        double ecpm = Double.parseDouble(getGMInterstitialFullAd().getShowEcpm().getPreEcpm());
                        TDTracker.trackAdShow(getCurrentAdId(), getCurrentAdName(), ecpm);
                    }else{
                        TDTracker.trackAdShow(mAdUnitId, mAdName, 0);
                    }
                }

                @Override
                public void onInterstitialFullShowFail(AdError adError) {
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShowFail--start");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }

                    // Retries the show once a second while the timer runs. The timeout eventually
                    // ends the retries and reports onShowFail.
                    handler.postDelayed(() -> {
                        if (!mIsTimerOver) {
                            showInterstitialFullAd();
                        }
                    }, 1000);
                    LogUtil.INSTANCE.e(TAG + "onRewardedAdShowFail--end");
                }

                @Override
                public void onInterstitialFullClick() {
                }

                @Override
                public void onInterstitialFullClosed() {
                    if (interstitialAdCallback != null) {
                        // Only forwards the close. The timers were already cleared when the ad was
                        // shown.
                        interstitialAdCallback.onAdClose();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {
                }
            });

            // The listener is attached before showAd, so show and close events reach it.
            getGMInterstitialFullAd().showAd(mActivity);
        } else {
            // Nothing else is scheduled here. If the timer is still running, the timeout will
            // report onShowFail.
            LogUtil.INSTANCE.e(TAG + "当前广告不满足show的条件");
        }

    }

    public void destroy() {
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        // Clearing the callback turns later runnable executions into no-ops through their null
        // checks.
        mActivity = null;
        interstitialAdCallback = null;
        // Stops a pending config callback from starting a load after destroy.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        removeHandler();
    }

    private void removeHandler() {
        LogUtil.INSTANCE.e(TAG + "移除了circularReqRunnable+reloadRunnable");
        if (handler != null) {
            handler.removeCallbacks(mCircularReqRunnable);
            handler.removeCallbacks(mReloadRunnable);
        }
        // Marking the timer as over lets the next loadAd arm a fresh deadline.
        mIsTimerOver = true;
    }
}
