package com.tencent.ams.adcore.utility;

import android.text.TextUtils;

/**
 * Process-wide ad settings: the channel id (chid) of the host app and the app kind it stands for,
 * the client domain, and the ad log switch.
 */
public class AdCoreSetting {

    public static final String SDK_VERSION = "1.0.0";

    /**
     * Domain of the ad servers for a TV host; empty keeps the default domains.
     */
    public static String CLIENT_DOMAIN = "";

    /**
     * The kind of host app. A chid of 0, 1 or 8 names the video, music and sports apps; any other
     * chid (or none) is this news app.
     */
    public enum APP {
        NEWS,
        VIDEO,
        MUSIC,
        SPORTS,
        TV,
        SUKAN
    }

    private static volatile String chid = "";
    private static volatile APP app = APP.NEWS;

    public static void initAdSetting(String channel) {
        chid = channel == null ? "" : channel;
        app = appOfChid(chid);
    }

    private static APP appOfChid(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return APP.NEWS;
        }
        switch (channel) {
            case "0":
                return APP.VIDEO;
            case "1":
                return APP.MUSIC;
            case "8":
                return APP.SPORTS;
            default:
                return APP.NEWS;
        }
    }

    public static String getChid() {
        return chid;
    }

    public static APP getApp() {
        return app;
    }

    public static void enableAdLog(boolean enable) {
        SLog.setDebug(enable);
    }
}
