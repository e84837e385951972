// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: an interstitial-full ad,
// shown as a full-screen placeholder ("跳过" while it plays, "关闭" after GMStandInAd.playMillis).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMStandInAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        load(0, () -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail, null);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // onVideoError, onAdOpened, onAdLeftApplication and onRewardVerify are never called by
        // this stub, whereas the real SDK can report playback errors.
        showFullScreen(activity, 0xFF00897B, new FullScreenEvents() {
            public void shown() { listener.onInterstitialFullShow(); }
            public void showFail(AdError error) { listener.onInterstitialFullShowFail(error); }
            public void clicked() { listener.onInterstitialFullClick(); }
            public void complete() { listener.onVideoComplete(); }
            public void skipped() { listener.onSkippedVideo(); }
            public void closed() { listener.onInterstitialFullClosed(); }
        });
    }
}
