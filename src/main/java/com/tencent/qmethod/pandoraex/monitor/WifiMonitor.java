package com.tencent.qmethod.pandoraex.monitor;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The monitored form of Wi-Fi state reads; the read is made on the manager given.
 */
public class WifiMonitor {

    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
