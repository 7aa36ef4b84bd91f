package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK config. */
public final class SdkConfig {
    final String appId;
    final KsInitCallback initCallback;

    SdkConfig(String appId, KsInitCallback initCallback) {
        this.appId = appId;
        this.initCallback = initCallback;
    }

    public static class Builder {
        private String appId;
        private KsInitCallback initCallback;

        public Builder setInitCallback(KsInitCallback callback) { initCallback = callback; return this; }
        /**
         * Controller, app name and debug are dropped here; the Kuaishou SDK keeps and uses them.
         */
        public Builder customController(KsCustomController controller) { return this; }
        public Builder appName(String name) { return this; }
        public Builder appId(String id) { appId = id; return this; }
        public Builder debug(boolean debug) { return this; }
        public SdkConfig build() { return new SdkConfig(appId, initCallback); }
    }
}
