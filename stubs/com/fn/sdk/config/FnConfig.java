package com.fn.sdk.config;

/**
 * Stand-in part of the Fn ad SDK (not served).
 */
public class FnConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder test(boolean test) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public FnConfig build() {
            return new FnConfig();
        }
    }
}
