package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * Network state as the player sees it.
 */
public class TVKNetworkUtils {

    /**
     * Whether the active network is a mobile (cellular) one: the carrier free-flow parameters
     * (upc) only apply there. False without a context or a connected network.
     */
    public static boolean isMobileNetwork() {
        Context context = TVKCommParams.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    public static final int NETWORK_TYPE_4G = 4;
    public static final int NETWORK_TYPE_5G = 5;

    /**
     * The active network: 1 wifi, 2 to 5 the mobile generation (2G to 5G), 0 none or unknown.
     */
    public static int getNetworkType() {
        Context context = TVKCommParams.getApplicationContext();
        if (context == null) {
            return NETWORK_TYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_TYPE_5G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NETWORK_TYPE_NONE;
            default:
                return NETWORK_TYPE_3G;
        }
    }

    /** The mobile country code of the network operator; 0 when unknown. */
    public static int getMcc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() >= 3 ? parseIntSafely(operator.substring(0, 3)) : 0;
    }

    /** The mobile network code of the network operator; 0 when unknown. */
    public static int getMnc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() > 3 ? parseIntSafely(operator.substring(3)) : 0;
    }

    private static String getNetworkOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator != null ? operator : "";
    }

    private static int parseIntSafely(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
