// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: builders of the networks' options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    public static GMAdmobNativeAdOptions getAdmobNativeAdOptions() {
        return new GMAdmobNativeAdOptions();
    }
}
