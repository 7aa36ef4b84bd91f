package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu feed SDK: the size a feed request asks for. */
public class RequestParameters {
    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * The policy argument is ignored here, unlike in the real SDK builder.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
