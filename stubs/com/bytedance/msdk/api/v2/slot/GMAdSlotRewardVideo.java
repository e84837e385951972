// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a reward video request.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Reward video request settings; each builder setter just stores its value on the slot, unchecked,
 * and returns the builder.
 */
public class GMAdSlotRewardVideo extends GMAdSlotBase {
    public boolean muted, useSurfaceView;
    public Map<String, String> customData;
    public String rewardName;
    public int rewardAmount;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotRewardVideo> {
        public Builder() { super(new GMAdSlotRewardVideo()); }

        public Builder setMuted(boolean v) { slot.muted = v; return this; }
        public Builder setUseSurfaceView(boolean v) { slot.useSurfaceView = v; return this; }
        public Builder setCustomData(Map<String, String> v) { slot.customData = v; return this; }
        public Builder setRewardName(String v) { slot.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { slot.rewardAmount = v; return this; }
    }
}
