package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK ad request: only the code id matters to the stand-in. */
public final class AdSlot {
    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String id) { codeId = id; return this; }
        /**
         * Unlike the real SDK builder, these setters drop their arguments; only the code id is
         * kept.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setAdLoadType(TTAdLoadType type) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return new AdSlot(codeId); }
    }
}
