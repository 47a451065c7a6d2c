/*
 * Clears the DNS results held by AnimEndCallback when the active network really changes.
 * handleNetworkChange fetches the WifiManager and ConnectivityManager from the application context
 * if they are not yet set. It installs the default listener if none is set and forwards the event.
 * The default listener debounces on its own HandlerThread: each event cancels the pending check
 * and reschedules it changeDelayMs later. The check compares the current type and Wi-Fi SSID with
 * those remembered in its fields.
 */
package com.tencent.httpdns.httpdns3.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.httpdns.httpdns3.logic.AnimEndCallback;
import com.tencent.httpdns.utils.HttpDnsLog;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

/**
 * 监听网络变化, 延迟5秒后判断网络是否变更
 */
public class NetworkHandler {

    public interface NetworkChangeListener {

        void onNetworkChanged();
    }

    /**
     * Read through getChangeDelayMs each time a check is scheduled, so a new value applies from
     * the next event. Example: events at 0 s and 3 s give a single check at 8 s.
     */
    public static long changeDelayMs = 5 * 1000L;

    public static long getChangeDelayMs() {
        return changeDelayMs;
    }

    public static WifiManager wifiManager;

    public static WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Stays null if the lookup failed; the check then sees DISCONNECTED and always clears the
     * cache.
     */
    public static ConnectivityManager connectivityManager;

    public static ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public static NetworkChangeListener networkChangeListener;

    public static void handleNetworkChange(Context context) {
        if (wifiManager == null) {
            try {
                wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
            } catch (Exception e) {
                HttpDnsLog.logger.log(
                        5,
                        "com.tencent.httpdns-NetworkHandler", "get WifiManager failed:" + e.getMessage()
                );
            }
        }
        if (connectivityManager == null) {
            try {
                connectivityManager =
                        (ConnectivityManager) context.getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                HttpDnsLog.logger.log(
                        5,
                        "com.tencent.httpdns-NetworkHandler", "get ConnectivityManager failed+" + e.getMessage()
                );
            }
        }
        // A listener assigned before the first event replaces the default.
        if (networkChangeListener == null) {
            networkChangeListener = defaultListener;
        }
        try {
            // Anything thrown by the listener is caught and logged, so it never reaches the
            // broadcast receiver.
            networkChangeListener.onNetworkChanged();
        } catch (Throwable e) {
            HttpDnsLog.logger.log(6, "com.tencent.httpdns-NetworkHandler", "onNetworkChanged handle error:" + e.getMessage());
        }
    }

    public final static NetworkChangeListener defaultListener = new DefaultNetworkHandler();

    public final static class DefaultNetworkHandler implements NetworkChangeListener {

        public enum NetworkType {
            DISCONNECTED,
            MOBILE,
            WIFI,
            OTHER
        }

        /**
         * Only read by the log message; decisions use lastValidNetworkType.
         */
        public NetworkType lastNetworkType;

        /**
         * Never set to DISCONNECTED, so a dropout between two checks on the same network does not
         * count as a change.
         */
        public NetworkType lastValidNetworkType;

        public String lastSsid;

        public final Runnable networkCheckTask = new Runnable() {

            @Override
            public void run() {
                NetworkType currentNetworkType = getNetworkType();
                String currentSsid = null;
                try {
                    currentSsid = NetworkIdentityMonitor.getSSID(LocationInfoMonitor.getConnectionInfo(getWifiManager()));
                } catch (Throwable ignored) {

                }

                boolean needClearCache = false;
                boolean networkSwitch = currentNetworkType != NetworkType.DISCONNECTED;
                // Example: Wi-Fi to mobile clears the cache. Wi-Fi, then disconnected, then the
                // same Wi-Fi clears nothing: the disconnected check has networkSwitch false, and
                // the reconnect matches both type and SSID.
                boolean bssidChanged = lastValidNetworkType != null && currentNetworkType != lastValidNetworkType;
                boolean ssidChanged = false;
                if (currentNetworkType == lastValidNetworkType && currentNetworkType == NetworkType.WIFI) {
                    // 同为WIFI时, 无法确认SSID未变则视为已变更
                    if (!(isValidSsid(currentSsid) && isValidSsid(lastSsid) && currentSsid.equals(lastSsid))) {
                        ssidChanged = true;
                    }
                }

                // Without a ConnectivityManager the type cannot be known, so the cache is cleared
                // on every check.
                if (getConnectivityManager() == null || (networkSwitch && (bssidChanged || ssidChanged))) {
                    needClearCache = true;
                }

                if (needClearCache) {
                    HttpDnsLog.logger.log(
                            4,
                            "com.tencent.httpdns-NetworkHandler",
                            "Network type changed, clear dns cache, curNetwork: "
                                    + currentNetworkType
                                    + ", lastNetwork: "
                                    + lastNetworkType
                                    + ", lastValidNetwork: " + lastValidNetworkType
                                    + ", curSSID: " + currentSsid
                                    + ", lastSSID: " + lastSsid
                    );
                    AnimEndCallback.getInstance().clearCache();
                }
                lastNetworkType = currentNetworkType;
                if (networkSwitch) {
                    lastValidNetworkType = currentNetworkType;
                }
                if (currentNetworkType == NetworkType.WIFI) {
                    lastSsid = currentSsid;
                }
            }
        };

        public Handler handler;

        public DefaultNetworkHandler() {
            HandlerThread handlerThread = ThreadEx.newHandlerThread("httpdns_" + "networkchanged");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        @Override
        public void onNetworkChanged() {
            handler.removeCallbacks(networkCheckTask);
            handler.postDelayed(networkCheckTask, getChangeDelayMs());
        }

        public NetworkType getNetworkType() {
            try {
                // A null ConnectivityManager raises NullPointerException here, and a missing or
                // unconnected network throws deliberately; both end in DISCONNECTED.
                NetworkInfo networkinfo = getConnectivityManager().getActiveNetworkInfo();
                if (networkinfo == null || !networkinfo.isConnected()) {
                    throw new RuntimeException();
                }
                int type = PrivacyMethodHookHelperForSystem.getType(networkinfo);
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return NetworkType.WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkType.MOBILE;
                }
                // Types other than Wi-Fi and mobile, such as Ethernet, count as OTHER.
                return NetworkType.OTHER;
            } catch (Exception e) {
                return NetworkType.DISCONNECTED;
            }
        }

        public boolean isValidSsid(String ssid) {
            // Android reports "<unknown ssid>" when the name is unavailable, so two unknown SSIDs
            // never count as the same network.
            return !TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid);
        }
    }
}
