// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a reward video. Shown as a
// full-screen placeholder; the reward is verified when it has played GMStandInAd.playMillis, "跳过" before that
// skips it, "关闭" after it closes it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMStandInAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(0, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail, null);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        showFullScreen(activity, 0xFF8E24AA, new FullScreenEvents() {
            public void shown() { listener.onRewardedAdShow(); }
            public void showFail(AdError error) { listener.onRewardedAdShowFail(error); }
            public void clicked() { listener.onRewardClick(); }
            public void complete() {
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
            }
            public void skipped() { listener.onSkippedVideo(); }
            public void closed() { listener.onRewardedAdClosed(); }
        });
    }
}
