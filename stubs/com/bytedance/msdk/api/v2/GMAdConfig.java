// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: the SDK's start settings.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public String appId, appName, publisherDid;
    public boolean debug, openAdnTest;
    public GMPangleOption pangleOption;
    public GMGdtOption gdtOption;
    public GMPrivacyConfig privacyConfig;

    public static class Builder {
        private final GMAdConfig c = new GMAdConfig();

        public Builder setAppId(String v) { c.appId = v; return this; }
        public Builder setAppName(String v) { c.appName = v; return this; }
        public Builder setDebug(boolean v) { c.debug = v; return this; }
        public Builder setPublisherDid(String v) { c.publisherDid = v; return this; }
        public Builder setOpenAdnTest(boolean v) { c.openAdnTest = v; return this; }
        public Builder setPangleOption(GMPangleOption v) { c.pangleOption = v; return this; }
        public Builder setGdtOption(GMGdtOption v) { c.gdtOption = v; return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig v) { c.privacyConfig = v; return this; }
        public GMAdConfig build() { return c; }
    }
}
