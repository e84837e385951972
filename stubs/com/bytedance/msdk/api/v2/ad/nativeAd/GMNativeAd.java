// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: one loaded native (feed) ad;
// its view is a placeholder.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMStandInAd;

public class GMNativeAd {
    private final Context context;
    private final GMAdEcpmInfo ecpmInfo;
    private View expressView;

    public GMNativeAd(Context context, GMAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.ecpmInfo = ecpmInfo;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    /** 广告的视图（模板渲染），每条广告一个 */
    public View getExpressView() {
        if (expressView == null) expressView = GMStandInAd.placeholder(context, 0xFFF57C00, null);
        return expressView;
    }
}
