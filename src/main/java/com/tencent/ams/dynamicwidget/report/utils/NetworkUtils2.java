/*
 * Classifies the current connection as a text label and maps that label to a numeric code.
 * getNetworkType checks Wi-Fi first. It then runs a vendor-specific 5G probe that reads a
 * ServiceState value by reflection, and last the mobile subtype. getNetworkTypeCode calls
 * getNetworkType and translates the label. A null context, no connected network or any exception
 * ends as "unavailable" or code 0.
 */
package com.tencent.ams.dynamicwidget.report.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;

/**
 * 获取网络信息工具类
 */
public class NetworkUtils2 {

    /**
     * 获取网络类型
     * @return wifi/5g/4g/3g/2g/wwan/unavailable
     */
    public static String getNetworkType(Context context) {
        String type = "unavailable";
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Wi-Fi wins even when mobile data is also up, so a device with both reports
                    // "wifi".
                    if (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return "wifi";
                    }

                    // The vendor probe runs before the mobile subtype is read, so on matching
                    // devices its result overrides whatever subtype the mobile NetworkInfo would
                    // give.
                    boolean isHuawei5G = isHuawei5G(context);
                    if (isHuawei5G) {
                        type = "5g";
                        return type;
                    }

                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // isConnectedOrConnecting also covers the connected state, so a mobile link
                    // still coming up is classified too.
                    if (networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting())) {
                        int netType = PrivacyMethodHookHelperForSystem.getSubtype(networkInfo);
                        switch (netType) {
                            // Subtype 0 is TelephonyManager's unknown network type and is reported
                            // as "wwan".
                            case 0:
                                type = "wwan";
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                type = "2g";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = "4g";
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                type = "5g";
                                break;
                            default:
                                // 其余移动网络子类型均视为 3g
                                type = "3g";
                                break;
                        }
                        return type;
                    }
                }
            } catch (Throwable t) {
                // ignore
            }
        }
        // Reached for a null context, a missing ConnectivityManager, no connected Wi-Fi or mobile
        // network, or any exception.
        return "unavailable";
    }

    /**
     * 获取网络类型的数字编号
     * @return int 0 未知；1 wifi；2 2g；3 3g；4 4g；7 5g
     */
    public static int getNetworkTypeCode(Context context) {
        int networkType = 0;
        try {
            String type = getNetworkType(context);
            if (TextUtils.isEmpty(type)) {
                return 0;
            }

            // "wwan" and "unavailable" fall to the default and stay 0. 5g maps to 7, not 5, so a
            // 5G connection yields 7.
            switch (type.toLowerCase()) {
                case "wifi":
                    networkType = 1;
                    break;
                case "2g":
                    networkType = 2;
                    break;
                case "3g":
                    networkType = 3;
                    break;
                case "4g":
                    networkType = 4;
                    break;
                case "5g":
                    networkType = 7;
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any failure in classification gives code 0, the same as unknown.
            return 0;
        }
        return networkType;
    }

    /**
     * 是否为华为5G网络
     */
    public static boolean isHuawei5G(Context context) {
        boolean isHuawei5G = false;
        // The probe runs only on API 29 (Q) or later and when the build info passes the vendor
        // check. Otherwise it returns false without touching TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && DeviceBuildUtils.isHuawei()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any failure in lookup, permission or invocation lands in the catch and leaves
                // the result false.
                Method getServiceStateMethod = TelephonyManager.class.getMethod("getServiceState");
                getServiceStateMethod.setAccessible(true);
                ServiceState serviceState = (ServiceState) ReflectionInvoker.invoke(getServiceStateMethod, telephonyManager);
                if (serviceState != null) {
                    // getHwNetworkType is looked up by name. On builds without it, getMethod
                    // throws and the catch returns false.
                    Method getHwNetworkTypeMethod = ServiceState.class.getMethod("getHwNetworkType");
                    getHwNetworkTypeMethod.setAccessible(true);
                    // The result is unboxed from Integer; a null would throw and be caught, giving
                    // false.
                    int networkType = (Integer) ReflectionInvoker.invoke(getHwNetworkTypeMethod, serviceState);

                    DynamicWidgetLogger.INSTANCE.logDebug("Utils", "isHuawei5G - networkType: " + networkType);
                    // Only the NR value counts as 5G; an LTE value, for example, leaves the result
                    // false.
                    if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                        isHuawei5G = true;
                    }
                }
            } catch (Throwable t) {
                // ignore
            }
        }
        return isHuawei5G;
    }
}
