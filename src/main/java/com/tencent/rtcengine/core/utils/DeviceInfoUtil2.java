/*
 * Answers device and network questions from Android system services and caches a few of the
 * answers in static fields. Network state comes from the active NetworkInfo: wifi yields 1, mobile
 * is turned into a generation number from 2 to 5 through networkTypeMap, and anything else yields
 * 0. The connectivity flag, network type and package name are cached after a lookup.
 * refreshNetworkState sets refreshing so that the cached connectivity and type are queried again.
 * Most lookups catch their own exceptions, log them through Logger2, and fall back to 0, false,
 * null or an empty string.
 */
package com.tencent.rtcengine.core.utils;

import com.tencent.falco.utils.DeviceUtils;
import com.tencent.rtcengine.core.common.data.SdkGlobals;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceInfoUtil2 {

    /**
     * Cached result of getPackageName; nothing here clears it once a non-empty name is stored.
     */
    public static String packageName;
    /**
     * Cached network code: -1 before the first lookup, then the last value from
     * getNetworkTypeFromInfo (0 none or unknown, 1 wifi, 2 to 5 mobile generation).
     */
    public static int networkType = -1;
    /**
     * True only while refreshNetworkState runs; meanwhile getNetworkType and isNetworkConnected
     * skip their caches, and this holds for calls from any thread because the flag is a plain
     * static.
     */
    public static boolean refreshing = false;
    /**
     * Cached connectivity: -1 unknown, 0 not connected, 1 connected.
     */
    public static int networkConnected = -1;

    /**
     * Keys are TelephonyManager network type constants and values are generation numbers; a type
     * not listed here comes back as 0 from mapSubtypeToClass.
     */
    public static final SparseIntArray networkTypeMap = new SparseIntArray();

    static {
        //2G
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, 2);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, 2);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, 2);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, 2);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, 2);

        //3G
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, 3);
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, 3);

        //4G
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, 4);

        //5G
        networkTypeMap.put(TelephonyManager.NETWORK_TYPE_NR, 5);
    }

    /**
     * Below Marshmallow the method returns true before the null checks, so even a null context
     * passes. WRITE_SETTINGS is a special permission granted through system settings, so it is
     * tested with Settings.System.canWrite. Any other permission counts as held only on
     * PERMISSION_GRANTED, and an exception during the check yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (!isAtLeastM()) {
            return true;
        }
        boolean hasPermission = false;
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            hasPermission = Settings.System.canWrite(context);
        } else {
            try {
                int suc = ContextCompat.checkSelfPermission(context, permission);
                if (suc == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
            } catch (Exception e) {
                Logger2.logError("RTCDeviceUtils", e.getMessage());
            }
        }
        return hasPermission;
    }

    /**
     * Returns true at the first address, on any interface, that is not loopback; no interfaces,
     * only loopback addresses, or a SocketException give false.
     */
    public static boolean hasNonLoopbackAddress() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkIdentityMonitor.getNetworkInterfaces();
            if (enumeration == null) {
                return false;
            }
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                Enumeration<InetAddress> addrEnumeration = NetworkIdentityMonitor.getInetAddresses(networkInterface);
                while (addrEnumeration.hasMoreElements()) {
                    InetAddress address = addrEnumeration.nextElement();
                    if (!address.isLoopbackAddress()) {
                        address.getHostAddress();
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            Logger2.logError("RTCDeviceUtils", e.getMessage());
        }
        return false;
    }

    /**
     * On API 29 and above the passed subtype is ignored and the class is read from
     * TelephonyManager, which needs READ_PHONE_STATE; below that the NetworkInfo subtype is mapped
     * directly.
     */
    public static int getNetworkClass(Context context,int dataNetworkType) {
        int networkClass;
        if (Build.VERSION.SDK_INT >= 29) {
            networkClass = getNetworkClassApi29(context);
        } else {
            networkClass = mapSubtypeToClass(dataNetworkType);
        }
        return networkClass;
    }

    /**
     * A cached non-empty name is returned without touching context, so later calls with a null
     * context still get it. A null name from the context returns an empty string but leaves the
     * cache empty, so the next call retries.
     */
    public static String getPackageName(Context context) {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        if (context == null) {
            return "";
        }
        try {
            context.getPackageManager();
            packageName = context.getPackageName();
            return (packageName != null) ? packageName : "";
        } catch (Throwable e) {
            Logger2.logException("RTCDeviceUtils",e);
        }
        return "";
    }

    /**
     * Returns early when there is no WifiManager or the wifi IP reads as 0, and passes a non-zero
     * IP to formatIpAddress.
     */
    public static void cacheWifiIp(Context context) {
        try {
            WifiManager manager = getWifiManager(context);
            if (manager == null) {
                return;
            }
            WifiInfo info = getWifiInfo(context);
            if (info != null) {
                int ip = NetworkIdentityMonitor.getIpAddress(info);
                if (ip == 0) {
                    return;
                }
                formatIpAddress(ip);
                return;
            }
        } catch (Throwable e) {
            Logger2.logError("RTCDeviceUtils",e.getMessage());
        }
        // Reached only when getWifiInfo gave null or a Throwable was caught on the wifi path.
        hasNonLoopbackAddress();
    }


    /**
     * 通过 context 获取 ConnectivityManager
     * @param context 任意上下文
     * @return ConnectivityManager 返回null代表获取不到
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager manager = null;
        if (context != null) {
            manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return manager;
    }

    /** The device's id (see DeviceUtils), for the context RTCEngineManager.init was given. */
    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(SdkGlobals.getContext());
    }

    public static String getDeviceModel() {
        return DeviceIdentityMonitor.getModel();
    }


    /**
     * 获取网络状态
     * 注意需要访问权限 android.permission.ACCESS_NETWORK_STATE

     * @param context 上下文
     * @return 网络类型
     */
    public static int getNetworkType(Context context) {
        // Only a positive cached value is reused, and only outside a refresh. A stored 0 is not
        // reused, so while offline every call queries ConnectivityManager again. Example: once
        // wifi is detected, 1 is stored and returned until refreshNetworkState runs, even if the
        // network changed.
        if (networkType > 0 && !refreshing) {
            return networkType;
        }
        if (null == context) { // 上下文为空,认为无网络
            return 0;
        }

        int network = getNetworkTypeFromInfo(context);

        networkType = network;
        return networkType;
    }


    /**
     * 通过TelephonyManager尝试获取网络信息
     * 需要权限 {@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}
     * @return 移动网络信号类型
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static int getNetworkClassApi29(Context context) {
        // A missing READ_PHONE_STATE grant or any Throwable, such as the NullPointerException from
        // a null context, leaves the result 0.
        int networkClass = 0;
        try {

            final TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // getDataNetworkType requires READ_PHONE_STATE
            if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Logger2.logError("RTCDeviceUtils", "getNetWorkClassAPI29 fail: no phone permission");
                return 0;
            }

            int type = PrivacyMethodHookHelperForSystem.getDataNetworkType(manager);

            networkClass = mapSubtypeToClass(type);
        } catch (Throwable e) {
            Logger2.logError("RTCDeviceUtils", e.getMessage());
        }
        return networkClass;
    }

    /**
     * 尝试获取网络信息
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static int getNetworkTypeFromInfo(Context context) {
        int networkType = 0;

        try {
            // Unlike getConnectivityManager, this queries the passed context directly, so a null
            // context throws here and the catch returns 0.
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // Only mobile and wifi are recognised; other connection types, a disconnected
                    // network or no active network leave 0. Example: connected LTE below API 29
                    // reaches getNetworkClass with NETWORK_TYPE_LTE and yields 4.
                    switch (PrivacyMethodHookHelperForSystem.getType(info)) {
                        case ConnectivityManager.TYPE_MOBILE:
                            networkType = DeviceInfoUtil2.getNetworkClass(context,PrivacyMethodHookHelperForSystem.getSubtype(info));
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = 1;
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logError("RTCDeviceUtils", e.getMessage());
        }
        return networkType;
    }

    public static int mapSubtypeToClass(int dataNetworkType) {
        // SparseIntArray.get returns 0 for a key that is not in the map, so any unlisted type
        // yields 0; NETWORK_TYPE_UMTS yields 3.
        Integer value = networkTypeMap.get(dataNetworkType);
        if (value == null) {
            return 0;
        } else {
            return value.intValue();
        }
    }

    /**
     * 获取网络信息
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;
        ConnectivityManager manager = DeviceInfoUtil2.getConnectivityManager(context);
        if (manager != null) {
            info = manager.getActiveNetworkInfo();
        }
        return info;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the default display's metrics; any failure, including a null context, gives 0.
     */
    public static int getScreenHeight(Context context) {

        int height = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getMetrics(dm);
                height = dm.heightPixels;
            }
        } catch (Exception e) {
            Logger2.logError("RTCDeviceUtils", e.getMessage());
        }

        return height;
    }

    /**
     * Same lookup as getScreenHeight, returning widthPixels.
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        try {
            WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getMetrics(dm);
                width = dm.widthPixels;
            }
        } catch (Exception e) {
            Logger2.logError("RTCDeviceUtils", e.getMessage());
        }
        return width;
    }

    /**
     * Returns null unless a WifiManager exists, wifi is enabled and getWifiState() equals 3; only
     * then is the connection info read through LocationInfoMonitor.
     */
    public static WifiInfo getWifiInfo(Context context) {
        WifiInfo info = null;
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.getWifiState() == 3) {
            info = LocationInfoMonitor.getConnectionInfo(wifiManager);
        }
        return info;
    }

    public static WifiManager getWifiManager(Context context) {
        WifiManager manager;
        if (context != null) {
            manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        } else {
            manager = null;
        }
        return manager;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The lowest byte becomes the first dotted part. Example: 0x0100A8C0 gives 192.168.0.1. An int
     * argument is sign-extended to long, but each part is masked with 0xff, so every part stays in
     * 0 to 255.
     */
    public static String formatIpAddress(long ipAddress) {
        return "" + (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "." + ((ipAddress >> 16) & 0xff) + "." + ((ipAddress >> 24) & 0xff);
    }

    public static boolean isNetworkConnected(Context context) {
        // A known result is reused unless a refresh is running. With a null context and nothing
        // cached, networkConnected stays -1 and false is returned.
        if (networkConnected != -1 && !refreshing) {
            return networkConnected == 1;
        }
        if (context != null) {
            try {
                NetworkInfo networkInfo = getActiveNetworkInfo(context);
                // Reset before the state check so that no network, or a state other than
                // CONNECTED, records 0; if getActiveNetworkInfo throws, the previous cached value
                // is kept and returned.
                networkConnected = 0;
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    networkConnected = 1;
                }
            } catch (Exception e) {
                Logger2.logError("RTCDeviceUtils", e.getMessage());
            }
        }
        return networkConnected == 1;
    }

    /**
     * Refreshes connectivity first, then the wifi IP path, then the network type. Because
     * refreshing is true for their duration, both cached lookups query the system again and
     * overwrite their caches.
     */
    public static void refreshNetworkState(Context context) {
        refreshing = true;
        isNetworkConnected(context);
        cacheWifiIp(context);
        getNetworkType(context);
        refreshing = false;
    }
}
