package com.tencent.renews.network.utils;

import android.util.Log;

import com.tencent.renews.network.NetworkHolder;

/**
 * Fixed switch values; none of them read configuration.
 */
public class NetSwitches {

    /**
     * Returns the switch value of Network.
     *
     * @return Return the switch value
     */
    public static boolean isNetworkEnabled() {
        return true;
    }

    /**
     * Returns the switch value of IPV6.
     *
     * @return Return the switch value
     */
    public static boolean isIpv6Enabled() {
        return false;
    }

    public static String getKeyValue(String key) {
        return "";
    }

    /**
     * Returns the switch value of DNS_CACHE.
     *
     * @return Return the switch value
     */
    public static boolean isDnsCacheEnabled() {
        return false;
    }

    /**
     * Returns the SSL mask switch
     *
     * @return Return the switch value
     */
    public static boolean isSslMaskEnabled() {
        return false;
    }

    public static boolean isCrashReportEnabled() {
        return false;
    }

    public static boolean isStatsEnabled() {
        return false;
    }

    public static boolean isLogEnabled() {
        return false;
    }

    public static String getProtocolVersion() {
        return "2";
    }

    public static void setDebugMode(boolean debugMode) {

    }

    public static int getDefaultPort() {
        return 8979;
    }

    public static void configureLogging(boolean enable, String logDir) {

    }

    public static int getNetworkLogLevel() {
        // Debug mode writes everything from VERBOSE up; otherwise only INFO and above.
        return NetworkHolder.getDelegate().isDebugMode() ? Log.VERBOSE : Log.INFO;  // Log.VERBOSE=2; Log.INFO=4
    }
}
