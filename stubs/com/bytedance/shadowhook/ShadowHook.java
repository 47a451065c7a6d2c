// Stand-in for ShadowHook (outside code, not served): the native inline-hook engine; no native engine is here, so init keeps the config and answers with a failure status.
package com.bytedance.shadowhook;

public class ShadowHook {

    /** Status init gives when the native engine cannot be started. */
    public static final int ERRNO_INIT_FAILED = 1;

    public enum Mode {
        SHARED,
        UNIQUE
    }

    public static class Config {

        private final Mode mode;

        Config(Mode mode) {
            this.mode = mode;
        }

        public Mode getMode() {
            return mode;
        }
    }

    public static class ConfigBuilder {

        private Mode mode = Mode.SHARED;

        public ConfigBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Config build() {
            return new Config(mode);
        }
    }

    private static volatile Config sConfig;

    /** 0 when the engine started; here always ERRNO_INIT_FAILED. */
    public static int init(Config config) {
        sConfig = config;
        return ERRNO_INIT_FAILED;
    }
}
