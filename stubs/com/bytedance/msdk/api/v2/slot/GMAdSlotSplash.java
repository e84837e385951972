// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a splash ad request.
package com.bytedance.msdk.api.v2.slot;

/**
 * GMSplashAd.loadAd passes timeOut on to load as its timeout; the builder stores every setting
 * unchecked.
 */
public class GMAdSlotSplash extends GMAdSlotBase {
    /** 加载超时（毫秒） */
    public int timeOut;
    public int splashButtonType, downloadType;
    public boolean forceLoadBottom, splashShakeButton;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotSplash> {
        public Builder() { super(new GMAdSlotSplash()); }

        public Builder setTimeOut(int v) { slot.timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { slot.splashButtonType = v; return this; }
        public Builder setDownloadType(int v) { slot.downloadType = v; return this; }
        public Builder setForceLoadBottom(boolean v) { slot.forceLoadBottom = v; return this; }
        public Builder setSplashShakeButton(boolean v) { slot.splashShakeButton = v; return this; }
    }
}
