// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served.
package com.bytedance.msdk.api.v2;

/** 聚合配置加载完成的回调 */
public interface GMSettingConfigCallback {
    void configLoad();
}
