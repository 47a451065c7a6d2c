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

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getOttHost() {
        return ottHost;
    }
}
