// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;
import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<? extends GMNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
