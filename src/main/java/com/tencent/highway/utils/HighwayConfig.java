package com.tencent.highway.utils;

import com.tencent.highway.hlaccsdk.common.base.RemoteConfig2;

/**
 * The upload channel's settings: the server port and the app's version and package (set when the
 * channel starts), and the access SDK's remote settings.
 */
public final class HighwayConfig {

    public static volatile int port;
    public static volatile String appVersion = "";
    public static volatile String packageName = "";

    private static final HlAcc hlAcc = new HlAcc();

    private HighwayConfig() {
    }

    public static HlAcc getHlAcc() {
        return hlAcc;
    }

    /**
     * The access SDK's side of the settings: its remote config values and the user the uploads
     * are made for.
     */
    public static final class HlAcc {

        public volatile String userId;

        /** The remote value of the key, kept within [min, max]; def when it is not set. */
        public int getInt(String key, int min, int max, int def) {
            return RemoteConfig2.getInt(key, min, max, def);
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
