package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK config: the builder keeps only the app id. */
public final class TTAdConfig {
    public final String appId;

    TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String id) { appId = id; return this; }
        /**
         * These setters ignore their argument here; the real SDK builder applies each one.
         */
        public Builder appName(String name) { return this; }
        public Builder paid(boolean paid) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }
        public TTAdConfig build() { return new TTAdConfig(appId); }
    }
}
