package com.lanvenex.icsdk.common;

/**
 * Server settings of the projection SDK. Test mode (verbose SDK logs) is off; nothing in the app
 * turns it on.
 */
public class ServerConfig {
    private static boolean testMode;

    /**
     * Host of the OTT server that config requests go to. No value for it is known to the app, so it
     * stays empty and such requests fail to connect.
     */
    private static String ottHost = "";

    /**
     * Hosts of the cast API (tv list, push), of the time check and of the TV web-channel
     * websocket. No value for them is known to the app either, so they stay empty and those
     * requests fail to connect.
     */
    private static String apiHost = "";
    private static String vvHost = "";
    private static String connectHost = "";

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getOttHost() {
        return ottHost;
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static String getVvHost() {
        return vvHost;
    }

    public static String getConnectHost() {
        return connectHost;
    }
}
