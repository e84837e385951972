// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: Baidu's slot options, kept as given.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public boolean useRewardCountdown;

    public static class Builder {
        private final GMAdSlotBaiduOption o = new GMAdSlotBaiduOption();

        public Builder setUseRewardCountdown(boolean v) { o.useRewardCountdown = v; return this; }
        public GMAdSlotBaiduOption build() { return o; }
    }
}
