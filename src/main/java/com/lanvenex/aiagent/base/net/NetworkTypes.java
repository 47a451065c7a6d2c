/*
 * Names for connection kinds and matching integer channel codes. getNetworkTypeName buckets a
 * TelephonyManager mobile subtype into 2G, 3G or LTE. parseNetworkType turns any type name into
 * its channel code. NetworkMonitor uses both when it classifies the active connection.
 */
package com.lanvenex.aiagent.base.net;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkTypes {
    /**
     * Type names stored in NetworkMonitor.networkType and accepted by parseNetworkType.
     */
    public static final String NETWORK_TYPE_ETHERNET = "ETHERNET";
    public static final String NETWORK_TYPE_WIFI = "WIFI";
    public static final String NETWORK_TYPE_3G = "3G";
    public static final String NETWORK_TYPE_2G = "2G";
    public static final String NETWORK_TYPE_NONETWORK = "NONETWORK";
    public static final String NETWORK_TYPE_LTE = "LTE";
    public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";

    /**
     * Channel codes returned by parseNetworkType. Each name constant maps to exactly one code,
     * while unknown names and null share 0.
     */
    public static final int OPERATOR_CHANNEL_UNKNOWN = 0;
    public static final int OPERATOR_CHANNEL_NONETWORK = 1;
    public static final int OPERATOR_CHANNEL_ETHERNET = 2;
    public static final int OPERATOR_CHANNEL_WIFI = 3;
    public static final int OPERATOR_CHANNEL_2G = 4;
    public static final int OPERATOR_CHANNEL_3G = 5;
    public static final int OPERATOR_CHANNEL_LTE = 6;

    /**
     * Subtypes not listed here, including NETWORK_TYPE_UNKNOWN, fall through to UNKNOWN. For
     * example, HSPAP returns 3G and LTE returns LTE. The ETHERNET and WIFI names are never
     * produced here.
     */
    public static String getNetworkTypeName(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkTypes.NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkTypes.NETWORK_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkTypes.NETWORK_TYPE_LTE;
        }
        return NetworkTypes.NETWORK_TYPE_UNKNOWN;
    }

    /**
     * 网络类型名转换为渠道值
     */
    public static int parseNetworkType(String networkType) {
        // TextUtils.equals accepts null, which, like any unrecognised name, maps to
        // OPERATOR_CHANNEL_UNKNOWN (0). Example: "LTE" gives 6 and "NONETWORK" gives 1.
        if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_WIFI)) {
            return OPERATOR_CHANNEL_WIFI;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_ETHERNET)) {
            return OPERATOR_CHANNEL_ETHERNET;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_LTE)) {
            return OPERATOR_CHANNEL_LTE;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_3G)) {
            return OPERATOR_CHANNEL_3G;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_2G)) {
            return OPERATOR_CHANNEL_2G;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_NONETWORK)) {
            return OPERATOR_CHANNEL_NONETWORK;
        } else if (TextUtils.equals(networkType, NetworkTypes.NETWORK_TYPE_UNKNOWN)) {
            return OPERATOR_CHANNEL_UNKNOWN;
        } else
            return OPERATOR_CHANNEL_UNKNOWN;

    }
}
