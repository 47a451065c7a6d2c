/*
 * Static network helpers. They query the active connection through ConnectivityManager, pick one
 * local IPv4 address from a map of addresses by interface, and read the current Wi-Fi SSID.
 * Interface and Wi-Fi data are read through monitor wrapper calls rather than directly. Failures
 * inside the lookups are caught and turned into null, an empty map or a fallback address.
 */
package com.lanvenex.aiagent.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.Logger2;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

public class NetUtils {
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Starts as null, so a missing manager or any throwable from the lookup yields null.
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info;

    }

    /**
     * False when there is no context, no active network, or the network is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static String getLocalIpAddress() {
        Map<String, String> map = getIpAddressMap();
        if (map.size() == 1) {
            for (String ip : map.values()) {
                return ip;
            }
        } else if (map.size() > 1) {
            String findItem = map.get("wlan0");
            if (!TextUtils.isEmpty(findItem)) {
                return findItem;
            }

            findItem = map.get("eth0");
            if (!TextUtils.isEmpty(findItem)) {
                return findItem;
            }

            for (Map.Entry<String, String> item : map.entrySet()) {
                String key = item.getKey();
                if (key.startsWith("wlan")) {
                    return item.getValue();
                } else if (key.startsWith("eth")) {
                    return item.getValue();
                }
            }

            for (String ip : map.values()) {
                return ip;
            }
        }

        // Reached only when the map is empty, for example when no interface has a non-loopback
        // IPv4 address or the enumeration threw. With more than one entry, the loop above always
        // returns.
        return "0.0.0.0";
    }

    /**
     * Builds a map from interface display name to that interface's first non-loopback IPv4
     * address. LinkedHashMap keeps enumeration order, which getLocalIpAddress relies on for its
     * prefix and first-entry fallbacks. Interfaces with only IPv6 or loopback addresses are left
     * out.
     */
    public static Map<String, String> getIpAddressMap() {
        Map<String, String> result = new LinkedHashMap<>();
        try {
            Enumeration<NetworkInterface> enumeration = NetworkIdentityMonitor.getNetworkInterfaces();
            if (enumeration != null) {
                while (enumeration.hasMoreElements()) {
                    NetworkInterface nif = enumeration.nextElement();
                    Enumeration<InetAddress> inetAddresses = NetworkIdentityMonitor.getInetAddresses(nif);

                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            if (InetAddressUtils.isIPv4Address(ip)) {
                                result.put(nif.getDisplayName(), inetAddress.getHostAddress());
                                // Stop after the first IPv4 address, so each interface contributes
                                // at most one entry.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the SSID of the connected Wi-Fi network with surrounding quotes removed. It returns
     * null when the context is null, Wi-Fi is off, no connection info is available, or the lookup
     * throws.
     */
    public static String getWifiSsid(Context context) {
        String ssidString = null;
        if (context != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null && wifiManager.isWifiEnabled()) {
                    WifiInfo wifiInfo = LocationInfoMonitor.getConnectionInfo(wifiManager);
                    if (wifiInfo != null) {
                        ssidString = NetworkIdentityMonitor.getSSID(wifiInfo);
                    }
                }
            } catch (Exception e) {
                Logger2.error("NetworkUtils", "getSSID error: " + e);
            }

            //以下，去掉ssid两边的引号
            if (!TextUtils.isEmpty(ssidString) && ssidString.length() >= 2) {
                if (ssidString.startsWith("\"") && ssidString.endsWith("\"")) {
                    ssidString = ssidString.substring(1, ssidString.length() - 1);
                }
            }
        }


        return ssidString;
    }
}
