/*
 * Detects WAP-style mobile access from the active network's extra info and builds the matching
 * java.net HTTP proxy, and also formats proxy addresses and reads Wi-Fi identifiers.
 * getNetworkExtraInfo feeds isWapNetwork and getProxy, which both also require isNetworkConnected
 * to be true. When the extra info matches none of four names they fall back to the system default
 * proxy host. The connectivity and Wi-Fi lookups catch platform exceptions and return "" or false
 * instead of throwing.
 */
package com.tencent.renews.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Proxy.Type;
import java.net.SocketAddress;

public class NetworkProxyUtils {

    /**
     * Never returns null: a null context, a missing ConnectivityManager, a failing lookup or
     * absent extra info all give "".
     */
    public static String getNetworkExtraInfo(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        ConnectivityManager manager;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return str;
            }
        } catch (Throwable th) {
            return str;
        }
        NetworkInfo info = null;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (info != null && NetworkIdentityMonitor.getExtraInfo(info) != null) {
            str = NetworkIdentityMonitor.getExtraInfo(info);
        }
        return str;
    }

    public static boolean isWapNetwork(Context context) {
        if (context == null) {
            return false;
        }
        String info = getNetworkExtraInfo(context);
        if (info == null || !isNetworkConnected(context)) {
            return false;
        }
        // Comparison ignores case, so "CMWAP" also matches, and any of the four names counts as
        // WAP without checking the proxy host.
        if (info.equalsIgnoreCase("cmwap")) {
            return true;
        }
        if (info.equalsIgnoreCase("ctwap")) {
            return true;
        }
        if (info.equalsIgnoreCase("uniwap")) {
            return true;
        }
        if (info.equalsIgnoreCase("3gwap")) {
            return true;
        }
        // Otherwise the system default proxy host decides; it must contain one of the two
        // addresses also used by isWapProxyHost and getProxy.
        String host = android.net.Proxy.getDefaultHost();
        if (host == null || host.length() <= 0 || (!host.contains("10.0.0.172") && !host.contains("10.0.0.200"))) {
            return false;
        }
        return true;
    }

    public static boolean isWapProxyHost(String proxyHost) {
        if (proxyHost == null) {
            return false;
        }
        // Substring match, so a host string with extra text around either address still counts.
        if (proxyHost.contains("10.0.0.172") || proxyHost.contains("10.0.0.200")) {
            return true;
        }
        return false;
    }

    public static Proxy getProxy(Context context) {
        // A null context needs no check of its own: the extra info is "" and isNetworkConnected is
        // false, so the result is null.
        String info = getNetworkExtraInfo(context);
        if (info == null || !isNetworkConnected(context)) {
            return null;
        }
        if (info.equalsIgnoreCase("cmwap")) {
            return new Proxy(Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
        } else if (info.equalsIgnoreCase("ctwap")) {
            return new Proxy(Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
        } else {
            if (info.equalsIgnoreCase("uniwap")) {
                return new Proxy(Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
            }
            if (info.equalsIgnoreCase("3gwap")) {
                return new Proxy(Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
            }
            // For any other extra info the system default proxy is used with its own port; with no
            // default host the result is null.
            String proxyAddress = android.net.Proxy.getDefaultHost();
            if (proxyAddress == null || proxyAddress.length() <= 0) {
                return null;
            }
            return new Proxy(Type.HTTP, new InetSocketAddress(proxyAddress, android.net.Proxy.getDefaultPort()));
        }
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context == null) {
            return false;
        }
        try {
            // A null ConnectivityManager throws inside the try and is reported as not connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                isConnected = activeNetworkInfo.isConnected();
            }
            return isConnected;
        } catch (Exception e) {
            return false;
        }
    }

    public static String formatProxyAddress(Proxy proxy) {
        // null and NO_PROXY give "", as does an address with empty host text or a negative port.
        if (proxy == null || proxy == Proxy.NO_PROXY) {
            return "";
        }
        SocketAddress address = proxy.address();
        if (address instanceof InetSocketAddress) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) address;
            String addressString = getAddressString(inetSocketAddress);
            int port = inetSocketAddress.getPort();
            if (addressString == null || addressString.length() <= 0 || port < 0) {
                return "";
            }
            return addressString + ":" + port;
        }
        // Any other SocketAddress type is rejected with an exception instead of an empty string.
        throw new IllegalArgumentException("Proxy.address() is not an InetSocketAddress: " + address.getClass());
    }

    public static String getAddressString(InetSocketAddress addr) {
        InetAddress address = addr.getAddress();
        // An unresolved address has no InetAddress, so its host name is used; a resolved one gives
        // the numeric address text.
        return address == null ? addr.getHostName() : address.getHostAddress();
    }

    /**
     * Gives "" unless NetStatusHelper.isWifi() is true. A failed or empty lookup also gives "".
     */
    public static String getWifiBssid() {
        if (!NetStatusHelper.isRoaming()) {
            return "";
        }
        try {
            // A failure anywhere on the way to the Wi-Fi service, including a null application,
            // lands in the catch and gives "".
            WifiInfo wifiInfo = LocationInfoMonitor.getConnectionInfo((WifiManager) NetSystem.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiInfo == null || TextUtils.isEmpty(NetworkIdentityMonitor.getSSID(wifiInfo))) {
                return "";
            }
            return NetworkIdentityMonitor.getSSID(wifiInfo);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiSsid() {
        if (!NetStatusHelper.isRoaming()) {
            return "";
        }
        try {
            WifiInfo wifiInfo = LocationInfoMonitor.getConnectionInfo((WifiManager) NetSystem.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiInfo == null || TextUtils.isEmpty(NetworkIdentityMonitor.getBSSID(wifiInfo))) {
                return "";
            }
            return NetworkIdentityMonitor.getBSSID(wifiInfo);
        } catch (Exception e) {
            return "";
        }
    }
}
