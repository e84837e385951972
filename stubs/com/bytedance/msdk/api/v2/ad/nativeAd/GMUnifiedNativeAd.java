// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: the native (feed) ad loader.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.v2.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMStandInAd {
    private final List<String> adLoadInfoList = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /** 成功时给出 adSlot.adCount 条广告 */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        // Every success yields exactly adSlot.adCount ads sharing one price record, whereas a real
        // fill can return fewer ads than requested.
        load(0, () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) ads.add(new GMNativeAd(context, getShowEcpm()));
            adLoadInfoList.add(adUnitId + ": " + ads.size() + " 条");
            callback.onAdLoaded(ads);
        }, error -> {
            adLoadInfoList.add(adUnitId + ": " + error);
            callback.onAdLoadedFail(error);
        }, null);
    }

    /** 各次加载的结果（代码位、条数或错误） */
    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }
}
