package com.lanvenex.icsdk.common;

/**
 * Server settings of the projection SDK. Test mode (verbose SDK logs) is off; nothing in the app
 * turns it on.
 */
public class ServerConfig {
    private static boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }
}
