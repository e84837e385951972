// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), which is not served: the settings of
// one project (app id, receiver URL, mode), one per app id.
package cn.thinkingdata.android;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class TDConfig {
    public enum ModeEnum { NORMAL, DEBUG }

    private static final Map<String, TDConfig> sInstances = new HashMap<>();

    public final Context context;
    public final String appId;
    public final String serverUrl;
    private ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized TDConfig getInstance(Context context, String appId, String serverUrl) {
        TDConfig config = sInstances.get(appId);
        if (config == null) {
            config = new TDConfig(context, appId, serverUrl);
            sInstances.put(appId, config);
        }
        return config;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public ModeEnum getMode() {
        return mode;
    }
}
