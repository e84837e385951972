// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: GDT's slot options, kept as given.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    public boolean enableUserControl;
    public FrameLayout.LayoutParams nativeAdLogoParams;

    public static class Builder {
        private final GMAdSlotGDTOption o = new GMAdSlotGDTOption();

        public Builder setGDTEnableUserControl(boolean v) { o.enableUserControl = v; return this; }
        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams v) { o.nativeAdLogoParams = v; return this; }
        public GMAdSlotGDTOption build() { return o; }
    }
}
