// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a splash ad. Shown as a
// placeholder filling the container with a "跳过" button; it is dismissed after GMStandInAd.playMillis.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.bytedance.msdk.api.v2.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * showAd fills the container with a placeholder; its skip button clears the handler's pending
 * callbacks, so onAdSkip replaces the onAdDismiss otherwise posted after playMillis.
 */
public class GMSplashAd extends GMStandInAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** networkRequestInfo：兜底代码位，替身不用（调用方传 null） */
    public void loadAd(GMAdSlotSplash adSlot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        load(adSlot.timeOut, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail, callback::onAdLoadTimeout);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (container == null || !markShown()) {
            postShowFail(listener::onAdShowFail);
            return;
        }
        FrameLayout box = placeholder(container.getContext(), 0xFF3F51B5, listener::onAdClicked);
        addButton(box, "跳过").setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            container.removeView(box);
            listener.onAdSkip();
        });
        container.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onAdShow);
        handler.postDelayed(() -> {
            container.removeView(box);
            listener.onAdDismiss();
        }, playMillis);
    }
}
