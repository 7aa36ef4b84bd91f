package com.kwad.sdk.api;

/** Stand-in for the Kuaishou feed video options. */
public final class KsAdVideoPlayConfig {
    public static class Builder {
        /**
         * Both options are ignored in this stub, unlike the real SDK builder.
         */
        public Builder dataFlowAutoStart(boolean start) { return this; }
        public Builder videoAutoPlayType(int type) { return this; }
        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }
    }
}
