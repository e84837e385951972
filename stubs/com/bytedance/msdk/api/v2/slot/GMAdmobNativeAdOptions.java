// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: AdMob's native options
// (the app takes the defaults and sets none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
