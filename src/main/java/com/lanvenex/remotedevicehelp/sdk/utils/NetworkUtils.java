package com.lanvenex.remotedevicehelp.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Whether the device's wifi radio is on (LAN scans need it).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager != null && manager.isWifiEnabled();
        } catch (Throwable e) {
            return false;
        }
    }
}
