// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: the price of a loaded ad.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    private final String ritId;
    private final String preEcpm;

    public GMAdEcpmInfo(String ritId, String preEcpm) {
        this.ritId = ritId;
        this.preEcpm = preEcpm;
    }

    /** 出价的广告网络：这里没有真实网络，是替身 */
    public String getAdNetworkPlatformName() {
        return "stand-in";
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    /** 单位分，无价格时为 null */
    public String getPreEcpm() {
        return preEcpm;
    }
}
