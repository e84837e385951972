// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE { AGE_ADULT, AGE_CHILD }
}
