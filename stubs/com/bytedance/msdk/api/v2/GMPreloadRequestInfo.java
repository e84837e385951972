// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: one preload request.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;
import java.util.List;

public class GMPreloadRequestInfo {
    public final GMAdSlotBase adSlot;
    public final List<String> adUnitIds;

    public GMPreloadRequestInfo(GMAdSlotBase adSlot, List<String> adUnitIds) {
        this.adSlot = adSlot;
        this.adUnitIds = adUnitIds;
    }
}
