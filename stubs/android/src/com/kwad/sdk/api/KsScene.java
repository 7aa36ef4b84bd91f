package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

/** Stand-in for a Kuaishou ad request: the position id is all the stand-in reads. */
public final class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) { this.posId = posId; }
        public Builder width(int width) { return this; }
        /**
         * Ignored here; in the Kuaishou SDK this sets how many ads to request.
         */
        public Builder adNum(int count) { return this; }
        public Builder setSplashExtraData(SplashAdExtraData data) { return this; }
        public KsScene build() { return new KsScene(posId); }
    }
}
