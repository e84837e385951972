// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a native (feed) ad request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlotBase {
    /** 请求的广告条数 */
    public int adCount = 1;
    public GMAdmobNativeAdOptions admobNativeAdOptions;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotNative> {
        public Builder() { super(new GMAdSlotNative()); }

        public Builder setAdCount(int v) { slot.adCount = v; return this; }
        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions v) { slot.admobNativeAdOptions = v; return this; }
    }
}
