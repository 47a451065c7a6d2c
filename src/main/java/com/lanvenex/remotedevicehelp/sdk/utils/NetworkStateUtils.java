package com.lanvenex.remotedevicehelp.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvenex.aiagent.base.net.NetUtils;

/**
 * Which network the device is connected through; LAN discovery runs only on wifi or ethernet.
 */
public final class NetworkStateUtils {

    private NetworkStateUtils() {
    }

    public static boolean isWifiConnected(Context context) {
        return isConnectedAs(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isEthernetConnected(Context context) {
        return isConnectedAs(context, ConnectivityManager.TYPE_ETHERNET);
    }

    private static boolean isConnectedAs(Context context, int type) {
        NetworkInfo info = NetUtils.getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == type;
    }
}
