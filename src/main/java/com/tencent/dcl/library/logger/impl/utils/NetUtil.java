/*
 * Classifies the device's current connection into short strings ("none", "wifi", "2G", "3G", "4G"
 * or "Mobile") for log reporting, and gathers details of the connected Wi-Fi access point.
 * getNetworkState checks the active network first. It then prefers Wi-Fi if the Wi-Fi network's
 * own entry is connected or connecting, and otherwise hands off to getStringXgType, which maps the
 * active network's subtype through the static phoneStateTypeMap. isNetworkOk and isWifi build on
 * the same ConnectivityManager lookups, while getWifiDetailInfo formats the array that
 * obtainWifiInfo reads from WifiManager. Every method is static, and the only shared state is the
 * subtype map, which is filled once at class initialisation and only read afterwards.
 */
package com.tencent.dcl.library.logger.impl.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.dcl.library.logger.impl.internal.debug.L;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtil {

    /**
     * Returned by getNetworkState whenever no usable network is found; isNetworkOk treats only
     * this value as offline.
     */
    public static final String NETWORK_NONE = "none";

    public static final String NETWORK_WIFI    = "wifi";
    /**
     * Fallback for a connected mobile network whose subtype is not in phoneStateTypeMap and whose
     * subtype name is not one of the three 3G names checked in getStringXgType.
     */
    public static final String NETWORK_MOBILE  = "Mobile";
    public static final String NETWORK_2G      = "2G";
    public static final String NETWORK_3G      = "3G";
    public static final String NETWORK_4G      = "4G";

    public static final String TAG = "LOGSDK_NetUtil";

    /**
     * Shared by all instances and filled once when the class is initialised.
     */
    private static Map<Integer, String> phoneStateTypeMap = new HashMap<>();

    // The subtype map is filled when the class is initialised
    static {
        // Keys are TelephonyManager subtype codes; any subtype not put here makes the lookup in
        // getStringXgType return null and fall through to the subtype-name check.
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, NETWORK_2G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, NETWORK_2G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, NETWORK_2G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, NETWORK_2G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, NETWORK_2G);

        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, NETWORK_3G);
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, NETWORK_3G);


        // LTE is the only subtype mapped to 4G.
        phoneStateTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, NETWORK_4G);
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkState(Context context) {
        // A null context, a missing ConnectivityManager, a failing or null active-network lookup,
        // and an active network that is not available all give NETWORK_NONE.
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return NETWORK_NONE;
        }

        NetworkInfo activeNetInfo = null;
        try {
            activeNetInfo = conMan.getActiveNetworkInfo();
        } catch (Exception e) {
            // The exception is only logged; activeNetInfo stays null and the check below returns
            // NETWORK_NONE.
            L.e(TAG, "getNetworkState: ", e);
        }

        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return NETWORK_NONE;
        }

        // Wi-Fi is judged by its own network entry's state, not by the active network's type, so a
        // Wi-Fi network that is still connecting yields NETWORK_WIFI even while the active network
        // is mobile.
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiInfo != null) {
            State wifi = wifiInfo.getState();

            if (wifi != null
                    && (wifi == State.CONNECTED || wifi == State.CONNECTING)) {
                return NETWORK_WIFI;
            }
        }
        // Reached only when the active network is available and Wi-Fi is neither connected nor
        // connecting.
        return getStringXgType(conMan, activeNetInfo);
    }

    /**
     * 获取字符类型的网络类型
     */
    private static String getStringXgType(ConnectivityManager connMgr, NetworkInfo activeNetInfo) {

        // The mobile entry's state decides whether a generation is reported, but the subtype
        // looked up comes from activeNetInfo; for example, a connected mobile entry with an active
        // subtype of NETWORK_TYPE_LTE returns NETWORK_4G.
        NetworkInfo mobileNet = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNet != null) {
            State mobile = mobileNet.getState();
            String subType = mobileNet.getSubtypeName();
            //以下是移动网络
            if (mobile != null
                    && (mobile == State.CONNECTED || mobile == State.CONNECTING)) {

                String type = phoneStateTypeMap.get(PrivacyMethodHookHelperForSystem.getSubtype(activeNetInfo));
                // A mapped subtype returns its generation directly.
                if (type != null) {
                    return type;
                }
                // An unmapped subtype reports NETWORK_MOBILE unless the subtype name is one of
                // these three, which give NETWORK_3G; a null subtype name throws here.
                if (subType.equalsIgnoreCase("TD-SCDMA")
                        || subType.equalsIgnoreCase("WCDMA")
                        || subType.equalsIgnoreCase("CDMA2000")) {
                    return NETWORK_3G;
                } else {
                    return NETWORK_MOBILE;
                }

            }
        }
        // A missing mobile entry, or one that is neither connected nor connecting, gives
        // NETWORK_NONE even though the active network was available.
        return NETWORK_NONE;
    }

    /**
     * 获取TelephonyManager
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager localTelephonyManager = null;
        if (context != null) {
            localTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return localTelephonyManager;
    }

    private static int getNetworkTypeInt(Context context) {
        if (context == null) {
            return 0;
        }

        TelephonyManager manager = getTelephonyManager(context);

        int ret = 0;
        if (manager != null) {
            ret = PrivacyMethodHookHelperForSystem.getNetworkType(manager);
        }

        return ret;

    }

    /**
     * 获取当前Wifi详情
     */
    public static List<String> getWifiDetailInfo(final Context context) {
        // Returns an empty list, never null, when the context is null or obtainWifiInfo yields no
        // data.
        if (context == null) {
            return new ArrayList<>();
        }

        List<String> ret = new ArrayList<>();
        String[] wifiInfo = obtainWifiInfo(context);
        if (wifiInfo != null) {
            try {
                // Each entry is "key=value" in the index order of obtainWifiInfo's array; a null
                // element is concatenated as the text "null".
                ret.add("wifi_ssid=" + wifiInfo[0]);
                ret.add("wifi_bssid=" + wifiInfo[1]);
                ret.add("wifi_mac=" + wifiInfo[2]);
                ret.add("wifi_supplicant=" + wifiInfo[3]);
                ret.add("wifi_rssi=" + wifiInfo[4]);//	获取接入点的信号强度
                ret.add("wifi_speed=" + wifiInfo[5]);//获取连接的速度
                ret.add("wifi_network_id=" + wifiInfo[6]); //获取ID
                ret.add("wifi_strength=" + wifiInfo[7]);//获取接入点信号强度
            } catch (Exception e) {
                // Entries added before a failure stay in the returned list.
                L.e(TAG, e);
            }
        }
        return ret;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkOk(Context context) {
        // Any result from getNetworkState other than NETWORK_NONE counts as network
        // available.
        return !NETWORK_NONE.equals(getNetworkState(context));
    }

    /**
     * Unlike getNetworkState, this checks only the active network's type, so a Wi-Fi network that
     * is merely connecting, or connected but not active, gives false.
     */
    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return false;
        }

        NetworkInfo activeNetInfo = null;
        try {
            activeNetInfo = conMan.getActiveNetworkInfo();
        } catch (Exception e) {
            L.e(TAG, "isWifi: ", e);
        }

        return (activeNetInfo != null && PrivacyMethodHookHelperForSystem.getType(activeNetInfo) == android.net.ConnectivityManager.TYPE_WIFI);
    }

    private static String[] obtainWifiInfo(Context p_context) {
        if (p_context == null) {
            return null;
        }

        WifiManager wifiManager = (WifiManager) p_context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo activeWifi = null;
        try {
            // Any Throwable from reading the connection info is printed and treated as no
            // connection.
            activeWifi = LocationInfoMonitor.getConnectionInfo(wifiManager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A null BSSID is taken to mean there is no associated access point, so no array is built.
        if (activeWifi == null || NetworkIdentityMonitor.getBSSID(activeWifi) == null) {
            return null;
        }
        // Index order is SSID, BSSID, MAC, supplicant state, RSSI, link speed, network id and a
        // signal level from 0 to 4 computed from the RSSI over five levels; getWifiDetailInfo
        // relies on this order.
        return new String[]{
                NetworkIdentityMonitor.getSSID(activeWifi),
                NetworkIdentityMonitor.getBSSID(activeWifi),
                NetworkIdentityMonitor.getMacAddress(activeWifi),
                activeWifi.getSupplicantState().toString(),
                String.valueOf(activeWifi.getRssi()),
                String.valueOf(activeWifi.getLinkSpeed()),
                String.valueOf(activeWifi.getNetworkId()),
                String.valueOf(WifiManager.calculateSignalLevel(activeWifi.getRssi(), 5))
        };
    }

}
