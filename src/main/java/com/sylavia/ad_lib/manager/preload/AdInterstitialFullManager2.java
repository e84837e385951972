/*
 * Loads a full-screen interstitial ad through the mediation SDK and shows it as soon as it is
 * cached, within a time limit. loadAdWithCallback stores the ids. For VIP users it reports
 * onAdClose and returns without loading. Otherwise it loads at once, or waits for the SDK config
 * callback. loadAd replaces any earlier ad object and opens a timeout window if none is running,
 * then requests the ad. A failed load is retried every 3 seconds while the window is open. Showing
 * the ad cancels the pending tasks and reports onShown, while the timeout reports onShowFail. All
 * delayed work runs on the main looper.
 */
package com.sylavia.ad_lib.manager.preload;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
import java.util.Map;

/**
 * 插屏全屏广告
 */
public class AdInterstitialFullManager2 {

    private Activity mActivity;
    private String mOaId;
    private String mAdUnitId;
    private String mAdName;
    private InterstitialAdCallback interstitialAdCallback;
    private Handler handler;
    private static final String TAG = "AdInterstitialFullManager";
    //计时结束
    private boolean mIsTimerOver = true;
    //判断是否加载完毕 在加载完广告后进行展示
    private boolean mIsLoadedAndShow = false;

    //广告是否加载成功
    private boolean isLoadSuccessFlag = false;

    //SDK管理类
    private GMInterstitialFullAd mGMInterstitialFullAd;

    //超时时间
    private long maxReqMillis = 15000;
    //广告请求时间
    private long mAdRequestTime = 0;
    //广告展示时间
    private long mAdShowTime = 0;

    public AdInterstitialFullManager2(Activity activity, InterstitialAdCallback interstitialAdCallback) {
        mActivity = activity;
        this.interstitialAdCallback = interstitialAdCallback;
        // A main-looper handler makes the delayed timeout and retry runnables, and the callbacks
        // they fire, run on the UI thread whichever thread builds this object.
        handler = new Handler(Looper.getMainLooper());
    }

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return mGMInterstitialFullAd;
    }

    public String getCurrentAdId() {
        return mAdUnitId;
    }

    public String getCurrentAdName() {
        return mAdName;
    }


    //默认的广告加载请求
    public void loadAdWithCallback(String oaId, String adUnitId, String adName) {
        mOaId=oaId;
        mAdUnitId = adUnitId;
        mAdName=adName;
        // The ids are stored first, so a later reloadAd has them. A VIP user gets onAdClose rather
        // than onShowFail, so the caller goes on as if the ad had been dismissed, with no request
        // and no tracking.
        if (MMKVUtils.get().getBoolean("is_vip")) {
            //如果是vip不显示广告
            this.interstitialAdCallback.onAdClose();
            return;
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.INSTANCE.e( TAG + "configLoadSuccess");
            loadAd(oaId, adUnitId);
        } else {
            LogUtil.INSTANCE.e( TAG + "registerConfigCallback");
            // When the config is not ready, configLoad later calls loadAd with the stored mOaId
            // and mAdUnitId.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void loadAdWithCallback(String oaId, String adUnitId, String adName,long maxReqMillis) {
        // The value is kept on the object, so later calls to the three-argument overload use it
        // too.
        this.maxReqMillis=maxReqMillis;
        loadAdWithCallback(oaId, adUnitId, adName);
    }

    //重新加载广告
    public void reloadAd() {
        LogUtil.INSTANCE.e( TAG + "reloadAd()");
        if (GMMediationAdSdk.configLoadSuccess()) {
            // Uses the ids from the last loadAdWithCallback call, not new arguments.
            loadAd(mOaId, mAdUnitId);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //load广告等事情
            loadAd(mOaId, mAdUnitId);
        }
    };

    /**
     * 加载广告
     */
    private void loadAd(String userID, String codeId) {
        if (mGMInterstitialFullAd != null) {
            // Destroying the previous ad before replacing it means each reload holds only one SDK
            // ad object.
            mGMInterstitialFullAd.destroy();
        }
        mGMInterstitialFullAd = new GMInterstitialFullAd(mActivity, codeId);
        Map<String, Object> extraObject = new HashMap<String, Object>();
        extraObject.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.2f)
                .setUserID(userID)//用户id
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//期望视频的播放方向：0-横向 1-纵向
                .setBidNotify(true)
                .build();


        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        //获取计时器是否结束
        if (mIsTimerOver) {
            mIsTimerOver = false;
            LogUtil.INSTANCE.e( TAG + "开始记录超时时间");
            //开始计时
            handler.postDelayed(mCircularReqRunnable, maxReqMillis);
        }
        mAdRequestTime = System.currentTimeMillis();
        isLoadSuccessFlag = false;
        // The request time is reported in whole seconds, cast to int.
        TDTracker.trackAdRequest(getCurrentAdId(), getCurrentAdName(), (int) (mAdRequestTime / 1000));
        mGMInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                //广告数据加载成功
                isLoadSuccessFlag = true;
                LogUtil.INSTANCE.e( TAG + "onInterstitialFullAdLoad");
                //展示广告时间记录
                mAdShowTime = System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                isLoadSuccessFlag = false;
                LogUtil.INSTANCE.e( TAG + "onRewardVideoLoadFail--3秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // mReloadRunnable runs after 3000 ms and retries only if the timeout window is
                // still open.
                handler.postDelayed(mReloadRunnable, 3000);

            }

            @Override
            public void onInterstitialFullCached() {
                isLoadSuccessFlag = true;
                LogUtil.INSTANCE.e( TAG + "onInterstitialFullCached");
                // The ad is shown only while the window is open. After a timeout the caller has
                // already received onShowFail, so an ad cached later is kept but not shown.
                if (!mIsTimerOver) {
                    showInterstitialFullAd();
                }
            }
        });
    }

    /**
     * 展示广告
     */
    private void showInterstitialFullAd() {
        if (isReady()) {
            getGMInterstitialFullAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                @Override
                public void onInterstitialFullShow() {
                    LogUtil.INSTANCE.e( TAG + "onRewardedAdShow--start");
                    if (interstitialAdCallback != null) {
                        // Cancels the timeout and any pending retry and closes the window, so
                        // onShowFail cannot follow onShown. This happens only while a callback is
                        // set.
                        removeHandler();
                        interstitialAdCallback.onShown();
                    }
                    // For example, an ad loaded at 10000 ms and shown at 10250 ms reports a fill
                    // time of 250.
                    long timeDifference = System.currentTimeMillis() - mAdShowTime;
                    TDTracker.trackAdFill(getCurrentAdId(), getCurrentAdName(), (int) timeDifference);
                    // The eCPM comes as a string from getPreEcpm and is parsed to a double. If any
                    // part of the chain is null, 0.0 is reported.
                    if (getGMInterstitialFullAd() != null && getGMInterstitialFullAd().getShowEcpm() != null && getGMInterstitialFullAd().getShowEcpm().getPreEcpm() != null) {
                        double ecpm = Double.parseDouble(getGMInterstitialFullAd().getShowEcpm().getPreEcpm());
                        TDTracker.trackAdShow(getCurrentAdId(), getCurrentAdName(), ecpm);
                    } else {
                        TDTracker.trackAdShow(mAdUnitId, mAdName, 0.0);
                    }
                    LogUtil.INSTANCE.e( TAG + "onRewardedAdShow--end");

                }

                @Override
                public void onAdLeftApplication() {
                    //应用退出后台时回调
                }

                @Override
                public void onAdOpened() {
                    //广告弹出
                }

                @Override
                public void onInterstitialFullClick() {
                }

                @Override
                public void onInterstitialFullClosed() {
                    LogUtil.INSTANCE.e( TAG + "onRewardedAdClosed");
                    // Forwarded only while the callback is set, and destroy clears it.
                    if (interstitialAdCallback != null) {
                        interstitialAdCallback.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {

                }

                @Override
                public void onSkippedVideo() {

                }


                @Override
                public void onInterstitialFullShowFail(AdError adError) {
                    LogUtil.INSTANCE.e( TAG + "onRewardedAdShowFail--start");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }

                }
            });
            getGMInterstitialFullAd().showAd(mActivity);
        } else {
            LogUtil.INSTANCE.e( TAG + "当前广告不满足show的条件");
            // Closing the window before reloadAd lets loadAd open a new timeout window for the
            // fresh request.
            removeHandler();
            mIsTimerOver = true;
            mIsLoadedAndShow = true;
            reloadAd();
        }
    }

    /**
     * 广告是否准备好展示广告
     *
     * @return true 广告准备好 false 广告未准备好
     */
    private boolean isReady() {
        return (isLoadSuccessFlag && getGMInterstitialFullAd() != null && getGMInterstitialFullAd().isReady());
    }

    public void destroy() {
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        mActivity = null;
        interstitialAdCallback = null;
        // Unregistering stops a pending config callback from starting a load once the object is
        // released.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        removeHandler();
    }

    //移除延时任务
    private void removeHandler() {
        LogUtil.INSTANCE.e( TAG + "移除了circularReqRunnable+reloadRunnable");
        if (handler != null) {
            handler.removeCallbacks(mCircularReqRunnable);
            handler.removeCallbacks(mReloadRunnable);
        }
        // The window is marked closed even when handler is null.
        mIsTimerOver = true;
    }

    /**
     * 请求超时处理，未加载成功或未能展示时回调展示失败
     */
    private final Runnable mCircularReqRunnable = () -> {
        // The window is closed first, so a pending retry stops and a later cache does not show the
        // ad. Both branches report onShowFail and differ only in the log message.
        LogUtil.INSTANCE.e( TAG + "执行circularReqRunnable,请求广告已经超时");
        mIsTimerOver = true;
        if (!isLoadSuccessFlag) {
            LogUtil.INSTANCE.e( TAG + "执行circularReqRunnable-->广告未加载成功,回调onShowFail");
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

    private final Runnable mReloadRunnable = () -> {
        // Once the window has closed, the retry chain ends here without starting a new request.
        if (!mIsTimerOver) {
            LogUtil.INSTANCE.e( TAG + "未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            LogUtil.INSTANCE.e( TAG + "已超时,reloadRunnable-->没有实现此流程");
        }
    };
}
