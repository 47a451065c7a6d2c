/*
 * Gathers device, app, network and system facts for ad requests and caches most of them in static
 * fields. In these caches null means "not loaded yet" and "" usually means "looked up and
 * unavailable". Identifier getters check AdCoreConfig switches and isUserPrivacyAuthorize first,
 * and several cap their retries with public counters. getUserMap is the main consumer: it calls
 * the other getters and AdCoreStore to build one flat string map of request parameters. The wifi
 * name and router address are filled together by updateNetworkStatus, and every synchronized
 * method or block here locks the class object, so they all share one monitor.
 */
package com.tencent.ams.adcore.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class AdCoreSystemUtil {

    private static final String TAG = "AdCoreSystemUtil";
    
    /**
     * One-decimal pattern used by getScreenSize, e.g. 5.0 formats as "5.0" and 5.507 as "5.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");
    
    /**
     * Lazy caches filled on first use; a null field means the value has not been read yet.
     */
    private static String osNumberVersion;
    private static String osversion;
    
    private static String packageName;
    
    /**
     * These three are reloaded while they are null or "unknown" (see isNullOrUnknown), so a
     * platform answer of "unknown" does not stick.
     */
    private static String hwmodel;
    private static String hwmachine;
    private static String brand;// 手机生产商 
    
    // deviceId.
    private static String imei;
    /**
     * Re-read by getMac only while AdCoreConfig.isValidMac rejects it and loadMacCount is below
     * the configured limit.
     */
    private static String macAddress;
    /**
     * Both this and wifiName are written by updateNetworkStatus; getRouterMacAddress and
     * getWifiName trigger it only while their own field is null.
     */
    private static String routerMacAddress;
    private static String wifiName;
    /**
     * "" is a terminal value: once getAndroidId stores it, that getter never reads the setting
     * again.
     */
    private static String androidId = null;
    private static String simOperator; // 手机运营商信息。
    private static String openUdid;
    /**
     * Default returned by getPf until setPf replaces it.
     */
    private static String platform = "aphone";
    private static String resolution;   // 分辨率，例如1920x1280。
    private static String screenSize; //物理尺寸，以英寸为单位。
    
    /**
     * When false, getImei returns "" without consulting the config, the consent check or the retry
     * counter.
     */
    public static boolean needImei = true;
    
    /**
     * 鸿蒙系统
     */
    public static String harmonyOSVersion;
    /**
     * Property key read by getHarmonyOsVersion through getHarmonyInfoFromSystemProperties.
     */
    private static final String SYSTEM_PROPERTY_NAME_HARMONYOS_VERSION = "hw_sc.build.platform.version";
    private static final int INT_VALUE_NOT_SET = -1;
    private static final int IS_HARMONY_OS = 1;
    private static final int IS_NOT_HARMONY_OS = 0;
    /**
     * Tri-state cache: -1 (INT_VALUE_NOT_SET) means not checked yet, then IS_HARMONY_OS (1) or
     * IS_NOT_HARMONY_OS (0).
     */
    public static int isHarmonyOS = -1;
    /**
     * Holds the last value read by getHarmonyPureMode; -1 until a read succeeds, and also when the
     * secure setting is absent.
     */
    public static int harmonyPureMode = -1;
    
    public static int getHarmonyPureMode() {
        // Unlike the other Harmony getters this one re-reads the secure setting on every call;
        // with no context, or if the read throws, the previous value (initially -1) is returned
        // unchanged.
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            try {
                harmonyPureMode = Settings.Secure.getInt(context.getContentResolver(),
                        "pure_mode_state", INT_VALUE_NOT_SET);
            } catch (Throwable t) {
                SLog.w(TAG, "getHarmonyPureMode failed", t);
            }
        }
        return harmonyPureMode;
    }
    
    /**
     * 获取当前是否处于鸿蒙系统下
     */
    public static int getIsHarmonyOS() {
        // Checked once per process: a thrown exception, such as the BuildEx class being absent,
        // also caches IS_NOT_HARMONY_OS, so later calls never retry.
        if (isHarmonyOS == -1) {
            try {
                Class<?> _class = Class.forName("com.huawei.system.BuildEx");
                Method _method = _class.getMethod("getOsBrand");
                Object osBrand = o.ʻ(_method, _class);
                // Only the exact lowercase string "harmony" counts; any other value, including
                // null, stores 0.
                isHarmonyOS = "harmony".equals(osBrand) ? IS_HARMONY_OS : IS_NOT_HARMONY_OS;
            } catch (Throwable t) {
                isHarmonyOS = IS_NOT_HARMONY_OS;
                SLog.w(TAG, "getIsHarmonyOS failed", t);
            }
        }
        return isHarmonyOS;
    }
    
    public static String getHarmonyOsVersion() {
        // The result is cached once it is non-null, so a failed lookup that yields "" is kept for
        // the rest of the process.
        if (harmonyOSVersion == null) {
            harmonyOSVersion = getHarmonyInfoFromSystemProperties(SYSTEM_PROPERTY_NAME_HARMONYOS_VERSION);
        }
        return harmonyOSVersion;
    }

    public static String getHarmonyInfoFromSystemProperties(String propertyName){
        // Null or empty property names are rejected before any reflection and give "".
        if(TextUtils.isEmpty(propertyName)){
            SLog.w(TAG,  "getHarmonyInfoFromSystemProperties propertyName is empty");
            return "";
        }
        String value = "";
        try {
            // android.os.SystemProperties is a hidden platform class, so it is reached by name and
            // its static get(String) is looked up reflectively; any failure leaves the default "".
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            value = (String) o.ʻ(method, cls, propertyName);
            SLog.i("getHarmonyInfoFromSystemProperties value: " + value);
        } catch (Throwable e) {
            SLog.w(TAG, "getHarmonyInfoFromSystemProperties error: ", e);
        }
        return value;
    }


    
    /**
     * Compared with the network type from getHwNetworkType in isHuawei5G, and also used as a
     * subtype case in getNetStatus.
     */
    private static final int NETWORK_TYPE_5G = 20;

    public static boolean isHuawei5G(Context context) {
        // Cheap guards come first: below Android 10 (Q), with the config switch off, or on a
        // device AdCheckUtils.isHuawei rejects, no reflection is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !AdCoreConfig.getInstance().isEnableHuawei5GCheck()
                || !AdCheckUtils.isHuawei()) {
            return false;
        }
        int networkType;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getServiceState and getHwNetworkType are resolved by name at runtime, so a device
            // lacking either throws NoSuchMethodException, which the catch turns into false.
            Method getServiceState = TelephonyManager.class.getMethod("getServiceState");
            getServiceState.setAccessible(true);
            ServiceState serviceState = (ServiceState) o.ʻ(getServiceState, telephonyManager);
            if (serviceState != null) {
                Method getServiceNetworkType = ServiceState.class.getMethod("getHwNetworkType");
                getServiceNetworkType.setAccessible(true);
                networkType = (int) o.ʻ(getServiceNetworkType, serviceState);
            } else {
                return false;
            }
        } catch (Throwable t) {
            SLog.w(TAG, "isHuawei5G call failed", t);
            return false;
        }
        SLog.d(TAG, "isHuawei5G - networkType: " + networkType);
        // Only an exact match with NETWORK_TYPE_5G (20) returns true.
        if(networkType == NETWORK_TYPE_5G) {
            return true;
        }
        else {
            return false;
        }
    }

    public static String getAndroidId() {
        // The config switch and the user's consent are checked on every call before the cache, so
        // a cached id is hidden while either one is off.
        if (!AdCoreConfig.getInstance().enableGetDeviceOtherId() || !isUserPrivacyAuthorize()) {
            return "";
        }

        // A fresh read happens only when the cached value fails isValidAndroidId and is not "";
        // once a read fails and stores "", this branch is skipped for the rest of the process.
        if (!AdCoreConfig.getInstance().isValidAndroidId(androidId) && !"".equals(androidId)) {
            androidId = null;
            try {
                String str = DeviceIdentityMonitor.getSecureString(AdCoreUtils.CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (str != null) {
                    // Lower-casing with Locale.US keeps the result independent of the device
                    // locale before it is validated.
                    str = str.toLowerCase(Locale.US);
                }
                if (AdCoreConfig.getInstance().isValidAndroidId(str))
                    androidId = str;
            } catch (Throwable ignored) {
            }
            if (androidId == null) {
                androidId = "";
            }
            return androidId;
        }
        return androidId;
    }

    public static String getApkName() {
        // Example: package "a.b" and version name "1.0" give "a.b_1.0"; a failed version lookup
        // gives "a.b_".
        return getPackageName() + "_" + getAppVersionName();
    }

    public static String getAppName() {
        // A name set in AdCoreStore wins; otherwise label and version name are joined, e.g.
        // "Player" and "2.1" give "Player 2.1".
        String appName = AdCoreStore.getInstance().getAppName();
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return getAppNameLabel() + " " + getAppVersionName();
    }

    public static String getAppNameLabel() {
        try {
            Context context = AdCoreUtils.CONTEXT;
            // Any failure, including a null context or an unknown package, falls through to the
            // fixed label below.
            String pName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pName, 0);
            return pm.getApplicationLabel(ai).toString();
        } catch (Throwable t) {
            // ignore
        }
        return "示例播放器";
    }

    public static String getAppVersionCode() {
        // Fixed code sent as "appversion" in getUserMap; it is not read from the installed
        // package.
        return "241112";
    }

    public static String getAppVersionName() {
        try {
            Context context = AdCoreUtils.CONTEXT;
            PackageManager manager = context.getPackageManager();
            // Not cached: each call queries the package manager through PackageInfoMonitor, and
            // any failure returns "".
            PackageInfo info = PackageInfoMonitor.getPackageInfo(manager, context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable t) {
            // ignore.
        }
        return "";
    }

    public static String getBrand() {
        // A thrown exception stores "", which is neither null nor "unknown", so the brand is not
        // retried after a failure.
        if (isNullOrUnknown(brand)) {
            try {
                brand = PrivacyMethodHookHelper.getBuildBrand();
            } catch (Throwable t) {
                brand = "";
                SLog.e(t.getMessage());
            }
        }
        return brand;
    }
    
    public static String getBucketId() {
        String bucketId = "";
        try {
            // A null service handler makes this call throw, which the catch turns into "";
            // non-null extend info is converted with String.valueOf.
            Object object = AppAdCoreConfig.getInstance().getAdServiceHandler().getExtendInfo("bucketId");
            if (object != null) {
                bucketId = String.valueOf(object);
            }
        } catch (Throwable t) {
            // ignore
        }
        return bucketId;
    }

    public static HashMap<String, String> getDeviceMap() {
        // Values come from AdCoreStore, not from this class's own caches, so they reflect whatever
        // that store currently holds.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imei", AdCoreStore.getInstance().getDeviceId());
        map.put("macaddress", AdCoreStore.getInstance().getMacAddress());
        map.put("androidid", AdCoreStore.getInstance().getAndroidId());
        return map;
    }

    public static String getHwMachine() {
        // Same reload rule as getBrand: retried while null or "unknown", and "" is cached after a
        // failure.
        if (isNullOrUnknown(hwmachine)) {
            try {
                hwmachine = DeviceIdentityMonitor.getModel();
            } catch (Throwable t) {
                hwmachine = "";
                SLog.e(t.getMessage());
            }
        }
        return hwmachine;
    }

    public static String getHwModel() {
        // Same reload rule as getBrand, with the value read through
        // PrivacyMethodHookHelper.getBuildDevice.
        if (isNullOrUnknown(hwmodel)) {
            try {
                hwmodel = PrivacyMethodHookHelper.getBuildDevice();
            } catch (Throwable t) {
                hwmodel = "";
                SLog.e(t.getMessage());
            }
        }
        return hwmodel;
    }

    public static synchronized String getImei() {
        // Both methods are synchronized on the class, so the nested call re-enters the lock this
        // method already holds.
        if (!needImei) {
            return "";
        }
        return getImeiInner();
    }

    /**
     * Counts device-id read attempts in this process; once it reaches AdCoreConfig.getImeiCount(),
     * an invalid cached value is no longer refreshed.
     */
    public static int loadImeiCount = 0;
    private static synchronized String getImeiInner() {
        if (!AdCoreConfig.getInstance().enableGetDeviceUniqueId() || !isUserPrivacyAuthorize()) {
            return "";
        }

        // While the cached value stays invalid, at most getImeiCount() reads happen; e.g. with a
        // limit of 2, the third and later calls return the cached value without reading.
        if (!AdCoreConfig.getInstance().isValidImei(imei)) {
            if (loadImeiCount < AdCoreConfig.getInstance().getImeiCount()) {
                loadImeiCount++;
                try {
                    TelephonyManager telManager = (TelephonyManager) AdCoreUtils.CONTEXT
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (telManager != null) {
                        String str = DeviceIdentityMonitor.getDeviceId(telManager);
                        // A value that fails isValidImei is discarded, leaving the previous cache
                        // in place.
                        if (AdCoreConfig.getInstance().isValidImei(str)) {
                            imei = str;
                        }
                    }
                } catch (Throwable t) {
                    // ignore
                }
                SLog.d(TAG, "getImei=" + imei);
            }
            // Normalising null to "" keeps the result non-null even when every attempt failed or
            // the limit was already reached before the first read.
            if (imei == null) {
                imei = "";
            }
        }
        return imei;
    }
    /**
     * Counts getMac read attempts; compared against AdCoreConfig.getMacCount().
     */
    public static int loadMacCount = 0;
    public static String getRouterMacAddress() {
        synchronized (AdCoreSystemUtil.class) {
            // With the switch off the cache is forced to "" on every call; with it on, a lookup
            // runs only while the field is null, so a "" stored earlier is kept.
            if (!AdCoreConfig.getInstance().enableGetBssid()) {
                routerMacAddress = "";
            }
            if (routerMacAddress == null) {
                // updateNetworkStatus can leave the field null, e.g. without consent or context;
                // the next step then caches "", so this getter does not repeat the lookup.
                updateNetworkStatus();
            }
            if (routerMacAddress == null) {
                routerMacAddress = "";
            }
            return routerMacAddress;
        }
    }

    public static String getOpenUdid() {
        try {
            // A null result is not cached, so the next call tries again; a non-null result is
            // kept.
            if (openUdid == null) {
                openUdid = OpenUDID.getOpenUdid();
            }
        } catch (Throwable t) {
            // ignore
        }
        return openUdid;
    }
    
    public static String getOsNumberVersion() {
        if (osNumberVersion == null) {
            // Read once from Build.VERSION.RELEASE; getOsVersion prefixes it, so "13" becomes
            // "Android 13".
            osNumberVersion = Build.VERSION.RELEASE;
        }
        return osNumberVersion;
    }
    
    public static String getOsVersion() {
        if (osversion == null) {
            osversion = "Android " + getOsNumberVersion();
        }
        return osversion;
    }

    public static String getPackageName() {
        // A missing context is not cached as a failure; "" is returned for this call only while
        // the value is still null.
        if (packageName == null) {
            try {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null) {
                    packageName = context.getPackageName();
                }
            } catch (Throwable t) {
                // ignore
            }
        }
        if (packageName == null) {
            return "";
        }
        return packageName;
    }

    public static String getNetStatus(Context context) {
        // Checks in priority order: connected wifi wins, then the 5G probe, then the mobile
        // network's subtype; a null context, no mobile connection or any exception gives
        // "unavailable".
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo netWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (netWorkInfo != null && netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return "wifi";
                    }
                    if (isHuawei5G(context)) {
                        return "5g";
                    }
                    netWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // isConnectedOrConnecting also covers the connected case, so a mobile network
                    // that is still connecting is classified by its subtype too.
                    if (netWorkInfo != null && (netWorkInfo.isConnected() || netWorkInfo.isConnectedOrConnecting())) {
                        int subtype = PrivacyMethodHookHelperForSystem.getSubtype(netWorkInfo);
                        // UNKNOWN gives "wwan", the listed older types give "2g", 20 gives "5g",
                        // LTE gives "4g", and every other subtype falls to "3g"; e.g.
                        // NETWORK_TYPE_UMTS yields "3g".
                        switch (subtype) {
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                return "wwan";
                            case TelephonyManager.NETWORK_TYPE_GPRS: //移动和联通2g
                            case TelephonyManager.NETWORK_TYPE_CDMA: //电信2g
                            case TelephonyManager.NETWORK_TYPE_1xRTT: //电信2g
                            case TelephonyManager.NETWORK_TYPE_EDGE:  //移动和联通2.5G
                            case TelephonyManager.NETWORK_TYPE_IDEN:  //老手机
                                return "2g";
                            case NETWORK_TYPE_5G:
                                return "5g";
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return "4g";
                            default:
                                return "3g";
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
        return "unavailable";
    }

    public static String getMraidNetworkStatus(Context context) {
        String networkStatus = getNetStatus(context);
        // Only "unavailable" is renamed, to "offline"; every other status passes through
        // unchanged.
        if (networkStatus.equals("unavailable")) {
            networkStatus = "offline";
        }
        return networkStatus;
    }

    public static String getPf() {
        return platform;
    }

    public static String getManufacturerOSVersion() {
        String romVersion = "";
        // Only the first matching AdNotchPhoneUtil vendor check selects keys; within that branch
        // keys are tried in order until one yields a non-empty value, and a device matching no
        // check gets "".
        if (AdNotchPhoneUtil.isOPPO() || AdNotchPhoneUtil.isOnePlus() || AdNotchPhoneUtil.isRealme()) {
            romVersion = getSystemProperty("ro.build.version.opporom");

            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getSystemProperty("ro.build.version.oplusrom");
            }
        } else if (AdNotchPhoneUtil.isVivo()) {
            romVersion = getSystemProperty("ro.vivo.os.version");
        } else if (AdNotchPhoneUtil.isHuaWeiDevice()) {
            romVersion = getSystemProperty("ro.build.verion.emui");

            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getSystemProperty("hw_sc.build.platform.version");
            }

            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getSystemProperty("ro.build.version.magic");
            }
        } else if (AdNotchPhoneUtil.isXiaomiDevice()) {
            romVersion = getSystemProperty("ro.build.version.incremental");

            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getSystemProperty("ro.mi.os.version.incremental");
            }
        }


        return romVersion;
    }

    private static String getSystemProperty(String propName) {
        // Same reflective lookup as getHarmonyInfoFromSystemProperties, except that a non-String
        // result also gives "" and failures are logged as errors.
        String value;

        value = "";

        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            Object valueObj = o.ʻ(method, cls, propName);

            if (valueObj instanceof String) {
                value = (String) valueObj;
            }
        } catch (Throwable t) {
            SLog.e(TAG, "get system property error. propName: " + propName, t);
        }

        return value;
    }

    public static String getResolution() {
        if (resolution == null) {
            // Cached on the first call from AdCoreUtils.sWidth and sHeight, e.g. 1080 and 1920
            // give "1080x1920"; whatever those hold at that moment is kept.
            resolution = AdCoreUtils.sWidth + "x" + AdCoreUtils.sHeight;
        }
        return resolution;
    }

    public static String getScreenSize() {
        if (screenSize == null) {
            // Diagonal in inches from each axis's pixels over its dpi: width 1200 at 400 dpi is 3,
            // height 1600 at 400 dpi is 4, and sqrt(9 + 16) = 5 formats as "5.0". While sDpi is 0
            // nothing is cached and null is returned.
            if (AdCoreUtils.sDpi != 0) {
                double diagonalPixels = Math.sqrt((AdCoreUtils.sWidth / AdCoreUtils.sxDpi)
                        * (AdCoreUtils.sWidth/AdCoreUtils.sxDpi) + (AdCoreUtils.sHeight/AdCoreUtils.syDpi)
                        * (AdCoreUtils.sHeight/AdCoreUtils.syDpi));
                screenSize = DECIMAL_FORMAT.format(diagonalPixels);
            }
        }
        return screenSize;
    }

    public static String getSdkVersion() {
        return AdCoreSetting.SDK_VERSION;
    }

    /**
     * 是否有网络
     */
    public static boolean isNetworkAvailable() {
        // Looks only at the active network, so any connected transport counts; a missing context
        // or manager, no active network or an exception gives false.
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return false;
                }
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            } catch (Throwable t) {
                // ignore
            }
        }
        return false;
    }

    public static synchronized String getSimOperator() {
        // Consent and the config switch are checked before the cache on every call.
        if (!isUserPrivacyAuthorize() || !AdCoreConfig.getInstance().enableReadSimOperator()) {
            return "";
        }
        
        if (simOperator == null) {
            try {
                Context context = AdCoreUtils.CONTEXT;
                // In airplane mode nothing is read and the field becomes "", which is cached, so
                // the operator is not read again in this process even after airplane mode ends.
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 1) {
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telManager != null) {
                        simOperator = PrivacyMethodHookHelper.getSimOperator(telManager);
                    }
                }
            } catch (Throwable t) {
                SLog.e(TAG, "getSimOperator error.", t);
            }
            if (simOperator == null) {
                simOperator = "";
            }
        }
        return simOperator;
    }

    public static String getSystemTimestamp() {
        // Whole seconds since the epoch, truncated: 12,345 ms gives "12".
        long nowSeconds = System.currentTimeMillis() / 1000L;
        return String.valueOf(nowSeconds);
    }

    public static HashMap<String, String> getUserMap() {
        // Every call rebuilds the map and re-runs the getters, several of which lock the class or
        // query system services. The first group of keys is always put, even when a getter returns
        // null or "", e.g. screenSize is null while sDpi is 0.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("openudid", getOpenUdid());
        map.put("macaddress", AdCoreStore.getInstance().getMacAddress());
        map.put("wifiName", AdCoreStore.getInstance().getWifiName());
        map.put("routerMacAddress", AdCoreStore.getInstance().getBssid());
        map.put("hwmodel", getHwModel());
        map.put("hwmachine", getHwMachine());
        map.put("timestamp", getSystemTimestamp());
        map.put("osversion", getOsVersion());
        map.put("netstatus", getNetStatus(AdCoreUtils.CONTEXT));
        map.put("appname", getAppName());
        map.put("imei", AdCoreStore.getInstance().getDeviceId());
        map.put("imei_md5", AdCoreStore.getInstance().getDeviceIdMd5());
        map.put("mobileNetworkCode", getSimOperator());
        map.put("brands", getBrand());
        map.put("resolution", getResolution());
        map.put("screenSize", getScreenSize());
        map.put("sdkversion", getSdkVersion());
        map.put("androidid", AdCoreStore.getInstance().getAndroidId());
        map.put("mid", AdCoreStore.getInstance().getMid());
        map.put("omgid", AdCoreStore.getInstance().getOmgid());
        map.put("omgbizid", AdCoreStore.getInstance().getOmgBizId());
        map.put("qimei", AdCoreStore.getInstance().getQIMEI());
        map.put("qimei36", AdCoreStore.getInstance().getQIMEI36());
        map.put("bucketId", getBucketId());

        // From here, account and id keys are added only when AdCoreStore holds a non-empty value,
        // so absent keys mean "not set".
        String ipv4 = AdCoreStore.getInstance().getIpv4();
        if (!TextUtils.isEmpty(ipv4)) {
            map.put("client_ip_v4", ipv4);
        }

        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getUin())) {
            map.put("qq", AdCoreStore.getInstance().getUin());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqOpenid())) {
            map.put("qqopenid", AdCoreStore.getInstance().getQqOpenid());
        }

        // openid prefers getOpenId and falls back to getWxUin; if both are empty the key is left
        // out.
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getOpenId())) {
            map.put("openid", AdCoreStore.getInstance().getOpenId());
        } else if (!TextUtils.isEmpty(AdCoreStore.getInstance().getWxUin()))
            map.put("openid", AdCoreStore.getInstance().getWxUin());

        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqAppid())) {
            map.put("qqappid", AdCoreStore.getInstance().getQqAppid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getAmsQQOpenid())) {
            map.put("ams_qqopenid", AdCoreStore.getInstance().getAmsQQOpenid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getTaid())) {
            map.put("taid_ticket", AdCoreStore.getInstance().getTaid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getOaid())) {
            map.put("encrpted_oaid", AdCoreStore.getInstance().getOaid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getConsumerId())) {
            map.put("oauth_consumer_key", AdCoreStore.getInstance().getConsumerId());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getAppId())) {
            map.put("appid", AdCoreStore.getInstance().getAppId());
        }
        
        if(!TextUtils.isEmpty(AppAdCoreConfig.getInstance().getAppChannel())) {
            map.put("app_channel", AppAdCoreConfig.getInstance().getAppChannel());
        }

        map.put("chid", String.valueOf(AdCoreSetting.getChid()));

        map.put("appversion", getAppVersionCode());
        map.put("pf", getPf());
        map.put("guid", AdCoreStore.getInstance().getGuid());

        // Location keys are added only when an LbsThing is set; numeric fields are converted with
        // String.valueOf and every value passes through AdCoreUtils.nonNullString.
        AppAdCoreConfig.LbsThing lbs = AppAdCoreConfig.getInstance().getLbsThing();
        if (lbs != null) {
            map.put("latitude", AdCoreUtils.nonNullString(String.valueOf(lbs.latitude)));
            map.put("longitude", AdCoreUtils.nonNullString(String.valueOf(lbs.longitude)));
            map.put("accuracy", AdCoreUtils.nonNullString(String.valueOf(lbs.accuracy)));
            map.put("city", AdCoreUtils.nonNullString(lbs.city));
            map.put("street", AdCoreUtils.nonNullString(lbs.street));
            map.put("cityId", AdCoreUtils.nonNullString(lbs.cityId));
            map.put("addressCode", AdCoreUtils.nonNullString(lbs.adCode));
            map.put("provinceId", AdCoreUtils.nonNullString(lbs.provinceId));
            map.put("lbs_time", AdCoreUtils.nonNullString(String.valueOf(lbs.lbsTime)));
        }

        // These keys are always present; is_harmony_os is "1" or "0" after the first check, and
        // harmony_pure_mode is "-1" when the setting is unknown.
        map.put("is_harmony_os", String.valueOf(getIsHarmonyOS()));
        map.put("harmony_os_version", getHarmonyOsVersion());
        map.put("harmony_pure_mode", String.valueOf(getHarmonyPureMode()));

        // 隐私开关置灰。
        String deviceStatus = AdCoreStore.getInstance().getPrivacyDeviceDisabled();
        String userStatus = AdCoreStore.getInstance().getPrivacyUserDisabled();
        if (!TextUtils.isEmpty(deviceStatus)) {
            map.put("privacy_device_disable", deviceStatus);
        }
        if (!TextUtils.isEmpty(userStatus)) {
            map.put("privacy_user_disable", userStatus);
        }

        map.put("timePeriod", String.valueOf(AdCoreStore.getInstance().getTimePeriod()));
        map.put("pageFrom", String.valueOf(AdCoreStore.getInstance().getPageFrom()));
        map.put("startup", String.valueOf(AdCoreStore.getInstance().getCreateTime()));

        return map;
    }

    public static synchronized String getWifiName() {
        // Same lazy pattern as getRouterMacAddress: one updateNetworkStatus call while null, then
        // "" is cached if the field is still null, so this getter does not fetch a value it missed
        // before consent.
        if (wifiName == null) {
            updateNetworkStatus();
        }
        if (wifiName == null) {
            wifiName = "";
        }
        return wifiName;
    }

    public static boolean is3G() {
        // Returns true whenever the active network's type is TYPE_MOBILE; the subtype is not
        // examined, so any cellular generation counts.
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            ConnectivityManager connectivitymanager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivitymanager != null) {
                try {
                    NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
                    if (networkinfo != null
                            && PrivacyMethodHookHelperForSystem.getType(networkinfo) == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * 判断字串是否为空或者unknown
     */
    private static boolean isNullOrUnknown(String str) {
        return str == null || "unknown".equals(str);
    }
    
    // filter the privacy agreement.
    public static boolean isUserPrivacyAuthorize() {
        // Without a registered service handler, consent counts as not given, so every
        // consent-gated getter returns "" or does nothing.
        AdCoreServiceHandler handler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        if (handler != null) {
            return handler.isUserPrivacyAuthorize();
        }
        return false;
    }
    
    public static void setPf(String pf) {
        // Changes the value getPf returns and getUserMap sends as "pf".
        AdCoreSystemUtil.platform = pf;
    }

    public static boolean isWifiConnected() {
        // Reads the wifi network info directly rather than the active network, matching the first
        // check in getNetStatus.
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo llInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (llInfo != null && llInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return false;
    }
    
    /**
     * update the router mac address and the wifi name.
     */
    public static synchronized void updateNetworkStatus() {
        // Returns without touching either field when there is no context or no consent, so
        // callers' null checks then cache ""; each field is written only when its own config
        // switch is on.
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return;
        }

        if (!isUserPrivacyAuthorize()) {
            return;
        }
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo info = LocationInfoMonitor.getConnectionInfo(wm);
                if (info != null) {
                    if (AdCoreConfig.getInstance().enableGetDeviceOtherId()) {
                        wifiName = NetworkIdentityMonitor.getSSID(info);
                        // Surrounding quotes are stripped, e.g. "\"Home\"" becomes "Home";
                        // unquoted names are kept as read.
                        if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                            wifiName = wifiName.substring(1, wifiName.length() - 1);
                        }
                    }
                    if (AdCoreConfig.getInstance().enableGetBssid()) {
                        routerMacAddress = NetworkIdentityMonitor.getBSSID(info);
                    }
                    // Router addresses are stored upper-cased, e.g. "aa:bb:cc" becomes "AA:BB:CC".
                    if (!TextUtils.isEmpty(routerMacAddress)) {
                        routerMacAddress = routerMacAddress.toUpperCase();
                    }
                }
            }
        } catch (Throwable t) {
            // ignore.
        }
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first address of the first interface that has any, with no filtering by
            // interface state or address family; null when none is found or the walk throws.
            Enumeration<NetworkInterface> en = NetworkIdentityMonitor.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = NetworkIdentityMonitor.getInetAddresses(en.nextElement());
                if (enumIpAddr.hasMoreElements()) {
                    return enumIpAddr.nextElement().getHostAddress();
                }
            }
        } catch (Throwable ex) {
            SLog.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    public static synchronized String getMac() {
        // Consent and the config switch are checked on every call, before the cache.
        if (!AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            return "";
        }

        if (!AdCoreConfig.getInstance().enableGetMacAddress()) {
            return "";
        }
        
        // A read is tried only while the cache is invalid and loadMacCount is below getMacCount();
        // clearing the field first means a failed attempt leaves "" rather than the previous
        // invalid value.
        if (!AdCoreConfig.getInstance().isValidMac(macAddress)
                && loadMacCount < AdCoreConfig.getInstance().getMacCount()) {
            macAddress = null;
            try {
                loadMacCount++;
                WifiManager wm = (WifiManager) AdCoreUtils.CONTEXT.getSystemService(Context.WIFI_SERVICE);
                String mac = null;
                if (wm != null) {
                    WifiInfo info = LocationInfoMonitor.getConnectionInfo(wm);
                    if (info != null) {
                        mac = NetworkIdentityMonitor.getMacAddress(info);
                    }
                }
                if (AdCoreConfig.getInstance().isValidMac(mac)) {
                    // Valid addresses are stored upper-cased with Locale.US, e.g. "a1:b2" becomes
                    // "A1:B2".
                    macAddress = mac.toUpperCase(Locale.US);
                }
                SLog.d(TAG, "getMac=" + mac);
            } catch (Throwable t) {
                // ignore
            }
            if (macAddress == null) {
                macAddress = "";
            }
        }
        return macAddress;
    }
}
