// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: start, mediation config
// and preload. The config arrives on the main thread after initialize (no network).
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean sConfigLoaded;
    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();

    /** 聚合配置随后在主线程到达并通知已注册的回调；没有 appId 时配置加载不到 */
    public static void initialize(Context context, GMAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) return;
            sConfigLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(sCallbacks);
            sCallbacks.clear();
            for (GMSettingConfigCallback callback : callbacks) callback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!sCallbacks.contains(callback)) sCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.remove(callback);
    }

    /** 预加载：记下各请求的代码位（GMStandInAd.preloadedUnitIds） */
    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
        // Only the unit ids are kept; parallelNum and requestIntervalS are ignored, and unlike the
        // real SDK no ad is loaded ahead of time.
        for (GMPreloadRequestInfo request : requests) GMStandInAd.preloadedUnitIds.addAll(request.adUnitIds);
    }
}
