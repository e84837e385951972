/*
 * Loads a splash ad into a container supplied by the caller and reports the result through
 * AdSplashCallback, while the countdown and the timeout flags live in the AdSplashTimeManager base
 * class. loadSplashAd stores the ids and container and may end early on a stored flag. It then
 * calls reloadAd, which requests at once or after the SDK config loads. loadAd starts the base
 * timer before each request; a success before the countdown ends stops the timer and shows the ad,
 * while timeout and failure are handed to the base class. callbackReloading and callbackShowFail
 * are the overrides through which the base class can re-request or report failure.
 */
package com.sylavia.ad_lib.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.sylavia.common.tracker.TDTracker;
import com.sylavia.common.utils.LogUtil;
import com.sylavia.common.utils.MMKVUtils;
import com.sylavia.common.utils.ToolAppExt;

public class AdSplashManager extends AdSplashTimeManager {
    private static final String TAG = "AdSplashManager";
    private Activity mActivity;
    private GMSplashAd mSplashAd;
    private ViewGroup splashContainer;
    /**
     * mOaId is sent as the slot's user ID; all three are read whenever a request is built, so
     * loadSplashAd must set them first.
     */
    private String mOaId, mAdUnitId, mAdName;

    /**
     * Never changed in this class, so every slot is built with setForceLoadBottom(false).
     */
    private boolean mForceLoadBottom = false;

    /**
     * Only stores the Activity and callback; no request starts until loadSplashAd.
     */
    public AdSplashManager(Activity activity, AdSplashCallback callback) {
        mActivity = activity;

        adSplashCallback = callback;

    }
    /**
     * Sets the base class's request limit before loading.
     */
    public void loadSplashAd(String oaId,String adUnitId, String adName, ViewGroup container,long maxReqMillis ){
       setMaxReqMillis(maxReqMillis);
        loadSplashAd(oaId, adUnitId, adName, container);
    }

    public void loadSplashAd(String oaId, String adUnitId, String adName, ViewGroup container) {
        mOaId = oaId;
        mAdUnitId = adUnitId;
        mAdName = adName;
        splashContainer = container;
        // The stored ad switch applies only to the "kuaiyism_preview" flavor, where a missing key
        // counts as on; when the switch is off the caller gets onAdDismiss and no request is made.
        if (ToolAppExt.INSTANCE.getAppConfig().getFlavor().equals("kuaiyism_preview")) {
            if (!MMKVUtils.get().getBoolean("is_open_ad", true)
            ) {
                adSplashCallback.onAdDismiss();
                return;
            }
        }
        reloadAd("loadSplashAd()");


    }

    /**
     * Both callers pass the stored mOaId and mAdUnitId.
     */
    private void loadAd(String oaId, String adUnitId) {
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = new GMSplashAd(mActivity, adUnitId);
        GMAdSlotSplash splashAdSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(mActivity), UIUtils.getScreenHeight(mActivity))
                .setVolume(0.2f)
                .setTimeOut(AD_TIME_OUT)//广告加载超时时间
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(mForceLoadBottom)//强制兜底
                .setUserID(oaId)
                .setBidNotify(true)//启用AdNetwork的竞胜通知
                .setSplashShakeButton(true)
                .build();
        // The base timer starts before the request is sent; onSplashAdLoadSuccess checks
        // isTimeFinish to decide whether the ad is still wanted.
        startPresetTime();
        mAdRequestTime = System.currentTimeMillis();
        /*
         * 加载开屏广告
         * */
        TDTracker.trackAdRequest(getCurrentAdId(), getCurrentAdName(), (int) (mAdRequestTime / 1000));

        mSplashAd.loadAd(
                splashAdSlot,//广告位配置
                null,
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onAdLoadTimeout() {
                        LogUtil.INSTANCE.i("onAdLoadTimeout");
                        // Only flags the base class; no callback is made here.
                        setAdLoadTimeout(true);

                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        LogUtil.INSTANCE.i("onSplashAdLoadFail");
                        setSplashAdLoadFail(true);
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        LogUtil.INSTANCE.i("onSplashAdLoadSuccess：" + getTime());
                        // A success that arrives after the countdown has ended is dropped: the ad
                        // is neither shown nor reported.
                        if (isTimeFinish) {
                            //倒计时已结束，不再展示
                            return;
                        }
                        stopPresetTimer();
                        if (splashContainer != null) {

                            splashContainer.setVisibility(ViewGroup.VISIBLE);
                        }
                        showAd();
                        // Stamped after showAd returns; onAdShow subtracts it to get the fill
                        // time.
                        mAdShowTime = System.currentTimeMillis();

                    }
                }
        );
    }

    public GMSplashAd getSplashAd() {

        return mSplashAd;

    }

    public String getCurrentAdId() {
        return mAdUnitId;
    }

    public String getCurrentAdName() {
        return mAdName;
    }

    /**
     * One instance is reused for both register and unregister.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {

            loadAd(mOaId, mAdUnitId);
        }
    };

    /**
     * tag is only logged, to tell the first load from a base-class reload.
     */
    private void reloadAd(String tag) {
        //重新开始读取广告
        LogUtil.INSTANCE.e(tag);
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.INSTANCE.e("configLoadSuccess");
            loadAd(mOaId, mAdUnitId);
        } else {
            LogUtil.INSTANCE.e("registerConfigCallback");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }


    }


    private void showAd() {
        // All three conditions must hold; otherwise onShowFail is reported at once, with no retry
        // here.
        if (getSplashAd() != null && getSplashAd().isReady() && splashContainer != null) {
            mSplashAd.setAdSplashListener(new GMSplashAdListener() {

                @Override
                public void onAdShow() {

                    LogUtil.INSTANCE.i("onAdShow");
                    if (adSplashCallback != null) {

                        adSplashCallback.onShown();
                    }

                    // For example, mAdShowTime 2000 and a show at 2300 give 300 ms, tracked as an
                    // int.
                    long dt = System.currentTimeMillis() - mAdShowTime;
                    TDTracker.trackAdFill(mAdUnitId, mAdName, (int) dt);
                    if (getSplashAd() != null && getSplashAd().getShowEcpm() != null && getSplashAd().getShowEcpm().getPreEcpm() != null) {
                        double ecpm = Double.parseDouble(getSplashAd().getShowEcpm().getPreEcpm());
                        TDTracker.trackAdShow(getCurrentAdId(), getCurrentAdName(), ecpm);
                    } else {
                        TDTracker.trackAdShow(mAdUnitId, mAdName, 0.0);
                    }

                }

                @Override
                public void onAdShowFail(AdError adError) {
                    LogUtil.INSTANCE.i("onAdShowFail()");

                    adSplashCallback.onShowFail();

                }

                @Override
                public void onAdClicked() {
                    LogUtil.INSTANCE.i("onAdClicked");
                }

                @Override
                public void onAdDismiss() {
                    LogUtil.INSTANCE.i("onAdDismiss");
                    if (adSplashCallback != null) {
                        adSplashCallback.onAdDismiss();

                    }

                    // Hides the container that onSplashAdLoadSuccess made visible.
                    if (splashContainer != null) {
                        splashContainer.setVisibility(ViewGroup.GONE);
                    }

                }

                @Override
                public void onAdSkip() {
                    LogUtil.INSTANCE.i("onAdSkip()");
                    adSplashCallback.onAdSkip();
                }


            });
            mSplashAd.showAd(splashContainer);
        } else {

            adSplashCallback.onShowFail();
        }

    }

    private AdSplashCallback adSplashCallback;


    /**
     * Stops the base timer, releases the ad and unregisters the config callback; unlike in
     * AdRewardManager, adSplashCallback stays set.
     */
    public void destroy() {
        stopPresetTimer();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mActivity = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * Forwards a failure reported by the base class to the caller, if a callback was given.
     */
    @Override
    void callbackShowFail() {


        if (adSplashCallback != null) {


            adSplashCallback.onShowFail();
        }
    }

    @Override
    void callbackReloading() {

        LogUtil.INSTANCE.e("回调方法:callbackReloading()");

        // Re-requests with the stored ids and goes through the SDK config check again.
        reloadAd("reloadAd()");

    }

    /**
     * onAdDismiss is also sent without any ad when the preview flavor's switch is off.
     */
    public interface AdSplashCallback {

        void onShown();

        void onShowFail();

        void onAdSkip();

        void onAdDismiss();
    }


}
