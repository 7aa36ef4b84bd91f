package com.kwad.sdk.api;

/** Stand-in for the Kuaishou full-screen video options. */
public final class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) { return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    }
}
