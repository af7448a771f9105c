/*
 * Only initListener is stored; every other builder method ignores its argument and returns the
 * same builder.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in part of the ByteDance DP SDK (not served).
 */
public class DPSdkConfig {
    InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder interestType(int type) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
