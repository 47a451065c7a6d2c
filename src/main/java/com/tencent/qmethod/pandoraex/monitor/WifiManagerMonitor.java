package com.tencent.qmethod.pandoraex.monitor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The monitored form of Wi-Fi scan reads: the read is made on the manager given, and the last scan results
 * are kept for the privacy checks (e.g. the traffic capture).
 */
public class WifiManagerMonitor {
    public static volatile List<ScanResult> scanResults;

    public static List<ScanResult> getScanResults(WifiManager wifiManager) {
        if (wifiManager == null) {
            return null;
        }
        List<ScanResult> results = wifiManager.getScanResults();
        scanResults = results;
        return results;
    }
}
