// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: the privacy answers the app gives.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
