// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: what the ad slots share,
// the settings of one ad request, kept as given.
package com.bytedance.msdk.api.v2.slot;

public abstract class GMAdSlotBase {
    public String userID;
    public int width, height, orientation;
    public float volume;
    public boolean bidNotify;
    public GMAdSlotGDTOption gdtOption;
    public GMAdSlotBaiduOption baiduOption;

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) { this.slot = slot; }

        public B setUserID(String v) { slot.userID = v; return (B) this; }
        public B setImageAdSize(int w, int h) { slot.width = w; slot.height = h; return (B) this; }
        public B setOrientation(int v) { slot.orientation = v; return (B) this; }
        public B setVolume(float v) { slot.volume = v; return (B) this; }
        public B setBidNotify(boolean v) { slot.bidNotify = v; return (B) this; }
        public B setGMAdSlotGDTOption(GMAdSlotGDTOption v) { slot.gdtOption = v; return (B) this; }
        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { slot.baiduOption = v; return (B) this; }
        public S build() { return slot; }
    }
}
