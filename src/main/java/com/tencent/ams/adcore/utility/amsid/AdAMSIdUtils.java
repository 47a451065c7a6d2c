/*
 * Collects device identifiers and user-agent fields for ad use. Each one sits behind a config
 * switch from AdCoreConfig and the user's privacy authorization, and the getters return an empty
 * string whenever a switch or permission is off. Telephony and Wi-Fi identifiers are read through
 * the monitor wrappers, hashed with encryptId or encryptMac, and then cached in static fields, so
 * the raw values are not kept in those fields. The user-agent fields are kept in a separate
 * SharedPreferences file opened lazily by getUaSp, so a value computed once is reused on later
 * launches. getDeviceInfoList groups the hashes stored in AdCoreStore into one entry per distinct
 * hash, tagged with a bitmask of the AdDeviceIdType sources that hold it.
 */
package com.tencent.ams.adcore.utility.amsid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.amsid.chromeinfo.ChromeInfoUtils;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdAMSIdUtils {

    public static final int GET_UA_DISABLED = 0;
    public static final int GET_UA_ENABLED = 1;
    public static final String SP_UA_INFO = "com.tencent.qqnews.sp.user_agent_info";
    private static final String TAG = "QAdAMSIdUtils";
    private static final int SCREEN_WIDTH_PHONE = 1;
    private static final String SP_UA_KEY_BUILD_ID = "build_id";
    private static final String SP_UA_KEY_BUILD_VERSION_CODENAME = "build_version_codename";
    private static final String SP_UA_KEY_BUILD_VERSION_INCREMENTAL = "build_version_incremental";
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE = "build_version_release";
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME = "build_version_release_or_codename";
    private static final String SP_UA_KEY_CHROME_VERSION = "chrome_version";
    private static final String SP_UA_KEY_JAVA_VM_VERSION = "java_vm_version";
    private static final String SP_UA_KEY_MANUFACTURER = "manufacturer";
    private static final String SP_UA_KEY_WEBVIEW_UA = "webview_user_agent";
    /**
     * Cached http.agent value. Null means it has not been read yet; once set, even to an empty
     * string, it is not read again.
     */
    private static String userAgent;
    private static String deviceIdReal = "";
    private static String meid;
    private static String macAddress;
    /**
     * Hashed BSSID. It starts empty and is checked with isEmpty rather than null, so lookups
     * repeat until a valid address has been hashed.
     */
    private static String bssid = "";
    /**
     * The caches below hold hashed values. Null means no lookup has finished yet; an empty string
     * means a lookup ran and found nothing, and that result is kept.
     */
    private static String imei0;
    private static String imei1;
    private static String imeiReal;
    private static String meid0;
    private static String meid1;
    private static String deviceId0;
    private static String deviceId1;
    private static String subscriberId;
    /**
     * Created lazily by getUaSp. It stays null while AdCoreUtils.CONTEXT is null.
     */
    private static SharedPreferences userAgentSp;
    /**
     * Set before the WebView user-agent task is posted, so at most one such task is posted per
     * process, whether it succeeds or fails.
     */
    private static boolean webviewUAPrepared;
    /**
     * Built once by getDeviceInfoList and then returned unchanged for the rest of the process.
     */
    private static ArrayList<AdDeviceInfo> deviceInfoList;
    public AdAMSIdUtils() {
    }

    public static String getUuid() {
        return AdUUIDUtils.getUuid();
    }

    /**
     * Hashes the default MEID once and caches it. The lookup runs only on API 26 and above; below
     * that meid stays null, so the gates and permission check run again on every call. On API 26+
     * encryptId turns a missing MEID into an empty string, which is cached and so never retried.
     */
    public static String getMeid() {
        if (AdCoreConfig.getInstance().enableGetDeviceUniqueId() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            if (meid == null) {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null &&
                    AdCoreUtils.checkPermission(context,
                            Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
                            String meidValue = null;
                            try {
                                // A failure is logged here so that the value still reaches
                                // encryptId, which caches an empty result instead of leaving meid
                                // null.
                                meidValue = DeviceIdentityMonitor.getMeid(telephonyManager);
                            } catch (Throwable t) {
                                SLog.e(TAG, "get meid error.", t);
                            }
                            meid = encryptId(meidValue);
                        }
                    } catch (Throwable th) {
                        SLog.w(TAG, "getMeid", th);
                    }
                }
            }
            // Callers never get null. If the gates passed but nothing was cached (no context, no
            // permission, old API), an empty string is returned.
            return meid == null ? "" : meid;
        }
        return "";
    }

    /**
     * 获取实际的 imei，可能为空
     *
     * @return 实际的 imei
     */
    public static String getRealImei() {
        // Same flow as getMeid, but for the default IMEI and with an extra null check on the
        // TelephonyManager. imeiReal holds the hashed value, and an empty hash is cached just like
        // a real one.
        if (AdCoreConfig.getInstance().enableGetDeviceUniqueId() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            if (imeiReal == null) {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null &&
                    AdCoreUtils.checkPermission(context,
                            Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null &&
                            !(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
                            String imei = null;
                            try {
                                imei = DeviceIdentityMonitor.getImei(telephonyManager);
                            } catch (Throwable t) {
                                SLog.e(TAG, "getImei error.", t);
                            }
                            imeiReal = encryptId(imei);
                        }
                    } catch (Throwable th) {
                        SLog.w(TAG, "getImei", th);
                    }
                }
            }
            return imeiReal == null ? "" : imeiReal;
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId() {
        if (AdCoreConfig.getInstance().enableGetDeviceOtherId() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            if (subscriberId == null) {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null &&
                    AdCoreUtils.checkPermission(context,
                            Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            String value = null;
                            try {
                                value = DeviceIdentityMonitor.getSubscriberId(telephonyManager);
                            } catch (Throwable t) {
                                SLog.e(TAG, "getSubscriberId error.", t);
                            }

                            // A missing subscriber id is cached as an empty string, so later calls
                            // skip the lookup.
                            subscriberId = encryptId(value == null ? "" : value);
                        }
                    } catch (Throwable th) {
                        SLog.w(TAG, "getBssid", th);
                    }
                }
            }
            return subscriberId == null ? "" : subscriberId;
        }
        return "";
    }

    /**
     * Reads the JVM's http.agent system property, not a WebView user agent; getWebviewUserAgent
     * covers the WebView value.
     */
    public static String getUserAgent() {
        if (AdCoreConfig.getInstance().enableCollectWebViewUa() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            if (userAgent == null) {
                try {
                    userAgent = System.getProperty("http.agent");
                } catch (Throwable th) {
                    SLog.w(TAG, "getUserAgent", th);
                }
            }
            // Setting this to an empty string also stops any further property reads, because the
            // null check above no longer matches.
            if (userAgent == null) {
                userAgent = "";
            }
            return userAgent;
        }
        return "";
    }

    /**
     * One switch shared by every persisted user-agent field getter below, including
     * getWebviewUserAgent.
     */
    public static boolean enableGetUAFields() {
        return AdCoreConfig.getInstance().enableCollectUAFields();
    }

    public static boolean enableGetChromeInfoFromSystem() {
        return AdCoreConfig.getInstance().enableGetChromeInfoFromSystem();
    }

    public static boolean enableGetChromeInfoFromDex() {
        return AdCoreConfig.getInstance().enableGetChromeInfoFromDex();
    }

    public static String getBssid() {
        if (AdCoreConfig.getInstance().enableGetBssid() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            // Retries only while the cache is empty. A device that is not on Wi-Fi, or whose
            // address isValidMac rejects, is queried again on the next call.
            if (TextUtils.isEmpty(bssid)) {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null &&
                    AdCoreUtils.checkPermission(context,
                            Manifest.permission.ACCESS_WIFI_STATE)) {
                    try {
                        Context appContext = context.getApplicationContext();
                        WifiManager wifiManager = (WifiManager) appContext
                                .getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = null;

                        if (wifiManager != null) {
                            wifiInfo = LocationInfoMonitor.getConnectionInfo(wifiManager);
                        }
                        if (wifiInfo != null) {
                            String bssidStr = NetworkIdentityMonitor.getBSSID(wifiInfo);
                            // Both checks must pass; otherwise bssid stays empty and the method
                            // returns "".
                            if (!TextUtils.isEmpty(bssidStr) && AdCoreConfig
                                    .getInstance().isValidMac(bssidStr)) {
                                bssid = encryptMac(bssidStr);
                            }
                        }
                    } catch (Throwable th) {
                        SLog.w(TAG, "getBssid", th);
                    }
                }
            }
            return bssid;
        }
        return "";
    }

    /**
     * 获取第一个 imei
     *
     * @return imei0
     */
    public static String getImei0() {
        // getImei returns null when a gate, missing permission or API level blocks the lookup. In
        // that case "" is returned without caching, so a later call can try again, for example
        // once permission is granted. A finished lookup, even an empty one, is hashed and cached.
        if (imei0 == null) {
            String imei = getImei(0);
            if (imei == null) {
                return "";
            }
            imei0 = encryptId(imei);
        }
        return imei0;
    }

    /**
     * 获取第二个 imei
     *
     * @return imei1
     */
    public static String getImei1() {
        // Same null and caching rules as getImei0, for slot index 1.
        if (imei1 == null) {
            String imei = getImei(1);
            if (imei == null) {
                return "";
            }
            imei1 = encryptId(imei);
        }
        return imei1;
    }

    /**
     * Same caching rules as getImei0, for the MEID in slot 0.
     */
    public static String getMeid0() {
        if (meid0 == null) {
            String meidValue = getMeid(0);
            if (meidValue == null) {
                return "";
            }
            meid0 = encryptId(meidValue);
        }
        return meid0;
    }

    /**
     * Same caching rules as getImei0, for the MEID in slot 1.
     */
    public static String getMeid1() {
        if (meid1 == null) {
            String meidValue = getMeid(1);
            if (meidValue == null) {
                return "";
            }
            meid1 = encryptId(meidValue);
        }
        return meid1;
    }

    /**
     * Same caching rules as getImei0. getDeviceId already runs on API 23, while the IMEI and MEID
     * lookups need API 26.
     */
    public static String getDeviceId0() {
        if (deviceId0 == null) {
            String deviceId = getDeviceId(0);
            if (deviceId == null) {
                return "";
            }
            deviceId0 = encryptId(deviceId);
        }
        return deviceId0;
    }

    /**
     * Same as getDeviceId0, for slot index 1.
     */
    public static String getDeviceId1() {
        if (deviceId1 == null) {
            String deviceId = getDeviceId(1);
            if (deviceId == null) {
                return "";
            }
            deviceId1 = encryptId(deviceId);
        }
        return deviceId1;
    }

    /**
     * 把id md5加密并转小写
     *
     * @param id device id value
     * @return 加密后的结果
     */
    public static String encryptId(String id) {
        String idMd;
        if (!TextUtils.isEmpty(id)) {
            try {
                // 转小写
                id = id.toLowerCase();
                // md5加密
                idMd = AdCoreUtils.toMd5(id);
                idMd = idMd.toLowerCase();
            } catch (Throwable th) {
                SLog.w(TAG, "encryptId", th);
                idMd = "";
            }
        } else {
            idMd = "";
        }
        return idMd;
    }

    /**
     * 去掉冒号、转大写、md5加密后转小写
     *
     * @param mac mac 地址
     * @return 加密后的结果
     */
    public static String encryptMac(String mac) {
        String ret;
        if (!TextUtils.isEmpty(mac)) {
            try {
                mac = mac.replaceAll(":", "");
                // 转为大写
                mac = mac.toUpperCase();
                // md5加密
                ret = AdCoreUtils.toMd5(mac);
                ret = ret.toLowerCase();
            } catch (Throwable th) {
                SLog.w(TAG, "encryptMac", th);
                ret = "";
            }
        } else {
            ret = "";
        }

        return ret;
    }

    @NonNull
    public static synchronized String getJavaVmVersion() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";

            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_JAVA_VM_VERSION, null);
                } else {
                    value = "";
                }
                // value can be null only when preferences was non-null, so the edit below always
                // has a file to write to.
                if (value == null) {
                    try {
                        value = System.getProperty("java.vm.version");
                    } catch (Exception e) {
                        SLog.e(TAG, "getJavaVmVersion Error" + e.getMessage());
                    }
                    if (value == null) {
                        value = "";
                    }
                    // An empty property is stored as well, so the lookup is not repeated on later
                    // calls or launches.
                    preferences.edit()
                            .putString(SP_UA_KEY_JAVA_VM_VERSION, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("javaVmVersion", th);
            }

            SLog.i(TAG, "javaVmVersion: " + value);
            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getBuildVersionReleaseOrCodeName() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";

            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    // RELEASE_OR_CODENAME exists from API 30; older devices fall back to RELEASE.
                    // The stored value keeps whichever was read first, even after an OS upgrade.
                    if (Build.VERSION.SDK_INT >= 30) {
                        value = Build.VERSION.RELEASE_OR_CODENAME;
                    } else {
                        value = Build.VERSION.RELEASE;
                    }
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME, value)
                            .apply();
                }

                // This log sits inside the try, unlike in the other getters, so nothing is logged
                // here when an error occurs.
                SLog.i(TAG, "buildVersionReleaseOrCodeName: " + value);
            } catch (Throwable th) {
                SLog.e("buildVersionReleaseOrCodeName", th);
            }
            return value;
        }
        return "";
    }

    /**
     * Returns the stored WebView user agent if there is one. Otherwise it posts a single task
     * through AdCoreUtils.runOnUiThread that computes WebSettings.getDefaultUserAgent and stores
     * it. The method then returns whatever is available at that moment, so the real value usually
     * appears only on a later call.
     */
    public static synchronized String getWebviewUserAgent() {
        SharedPreferences sp = getUaSp();
        // The preferences are fetched before the gates are checked, unlike in the other field
        // getters, and a missing file yields "".
        if (sp != null && enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String ua = sp.getString(SP_UA_KEY_WEBVIEW_UA, null);
            SLog.i(TAG, "getWebviewUserAgent: " + ua);

            if (ua != null) {
                return ua;
            } else {
                final Context context = AdCoreUtils.CONTEXT;
                if (context != null && !webviewUAPrepared) {
                    // The flag is set before posting. A failure inside the task stores "" instead
                    // of leaving the key absent, so later calls return "" and do not post again.
                    webviewUAPrepared = true;
                    AdCoreUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String uAgent = WebSettings.getDefaultUserAgent(context);
                                uAgent = uAgent == null ? "" : uAgent;
                                sp.edit()
                                        .putString(SP_UA_KEY_WEBVIEW_UA, uAgent)
                                        .apply();
                            } catch (Throwable th) {
                                sp.edit()
                                        .putString(SP_UA_KEY_WEBVIEW_UA, "")
                                        .apply();
                                SLog.e(TAG, "getDefaultUserAgent exception", th);
                            }
                        }
                    });

                    // On the main thread the preference is read back, which gives the stored agent
                    // only if the posted task has already run; otherwise the default "" comes
                    // back. Off the main thread "" is returned directly.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        return sp.getString(SP_UA_KEY_WEBVIEW_UA, "");
                    } else {
                        return "";
                    }
                } else {
                    // Reached when a task was already posted but its value is not stored yet, or
                    // when there is no context. Both cases fall through to "".
                    SLog.i(TAG, "webviewUAPrepared or context is null");
                }
            }
        }
        return "";
    }

    /**
     * Looks up the app's integer resource named min_screen_width_bucket by name. With no context,
     * or no such resource (getIdentifier returns 0 and getInteger throws), the default
     * SCREEN_WIDTH_PHONE, 1, is returned. Unlike the other getters it is not gated on config or
     * privacy and caches nothing.
     */
    public static synchronized int getSwSize() {
        int swSize = SCREEN_WIDTH_PHONE;
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            try {
                Resources resources = context.getResources();
                swSize = resources.getInteger(
                        resources.getIdentifier("min_screen_width_bucket", "integer",
                                context.getPackageName()));
            } catch (Throwable th) {
                SLog.e(TAG, "getScreenWidthBucket error: " + th.getMessage());
            }
        }
        SLog.i(TAG, "screenWidth: " + swSize);
        return swSize;
    }

    @NonNull
    public static synchronized String getBuildID() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";

            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_BUILD_ID, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    value = Build.ID;
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_BUILD_ID, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("buildID", th);
            }

            SLog.i(TAG, "buildID: " + value);
            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getChromeVersion() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";

            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_CHROME_VERSION, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    ChromeInfoUtils.ChromeConfig config = (new ChromeInfoUtils.ChromeConfig.Builder())
                            .setVisitSystem(enableGetChromeInfoFromSystem())
                            .setVisitDexOrODex(enableGetChromeInfoFromDex())
                            .build();
                    // AdCoreUtils.CONTEXT is passed as is here; with no context, getUaSp has
                    // already returned null, so this line is not reached.
                    String chromeInfo = ChromeInfoUtils.getChromeInfoVersion(AdCoreUtils.CONTEXT, config);
                    value = TextUtils.isEmpty(chromeInfo) ? "" : chromeInfo;
                    preferences.edit()
                            .putString(SP_UA_KEY_CHROME_VERSION, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("chromeVersion", th);
            }

            SLog.i(TAG, "chromeVersion: " + value);

            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getBuildVersionIncremental() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";
            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_BUILD_VERSION_INCREMENTAL, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    value = Build.VERSION.INCREMENTAL;
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_BUILD_VERSION_INCREMENTAL, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("buildVersionIncremental", th);
            }
            SLog.i(TAG, "buildVersionIncremental: " + value);
            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getBuildVersionRelease() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";
            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_BUILD_VERSION_RELEASE, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    value = Build.VERSION.RELEASE;
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_BUILD_VERSION_RELEASE, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("buildVersionRelease", th);
            }
            SLog.i(TAG, "buildVersionRelease: " + value);
            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getBuildVersionCodeName() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";
            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_BUILD_VERSION_CODENAME, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    value = Build.VERSION.CODENAME;
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_BUILD_VERSION_CODENAME, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("buildVersionCodeName", th);
            }
            SLog.i(TAG, "buildVersionCodeName: " + value);
            return value;
        }
        return "";
    }

    @NonNull
    public static synchronized String getBuildManufacturer() {
        if (enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            String value = "";

            try {
                SharedPreferences preferences = getUaSp();
                if (preferences != null) {
                    value = preferences.getString(SP_UA_KEY_MANUFACTURER, null);
                } else {
                    value = "";
                }
                if (value == null) {
                    value = PrivacyMethodHookHelper.getBuildManufacture();
                    value = value == null ? "" : value;
                    preferences.edit()
                            .putString(SP_UA_KEY_MANUFACTURER, value)
                            .apply();
                }
            } catch (Throwable th) {
                SLog.e("buildManufacturer", th);
            }
            SLog.i(TAG, "buildManufacturer: " + value);
            return value;
        }
        return "";
    }

    /**
     * Puts the ten stored hashes from AdCoreStore into one map keyed by hash, skipping empty ones.
     * When two sources hold the same hash, their type bits are added together: IMEI (8) and IMEI_0
     * (16) sharing one hash give 24.
     */
    private static Map<String, Integer> getDeviceIdMergeMap() {
        Map<String, Integer> map = new HashMap<>();
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getDeviceIdMd5(),
                AdDeviceIdType.DEVICEID);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getDeviceId0Md5(),
                AdDeviceIdType.DEVICEID_0);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getDeviceId1Md5(),
                AdDeviceIdType.DEVICEID_1);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getImeiMd5(),
                AdDeviceIdType.IMEI);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getImei0Md5(),
                AdDeviceIdType.IMEI_0);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getImei1Md5(),
                AdDeviceIdType.IMEI_1);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getMeidMd5(),
                AdDeviceIdType.MEID);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getMeid0Md5(),
                AdDeviceIdType.MEID_0);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getMeid1Md5(),
                AdDeviceIdType.MEID_1);
        mergeDeviceInfoType(map, AdCoreStore.getInstance().getSubscriberIdMd5(),
                AdDeviceIdType.SID);
        return map;
    }

    /**
     * Turns the merged map into AdDeviceInfo entries, one per distinct non-empty hash. The order
     * follows HashMap iteration and is unspecified. The list is built only once, so later changes
     * in AdCoreStore are not reflected, and an empty list is cached as well.
     */
    public static ArrayList<AdDeviceInfo> getDeviceInfoList() {
        if (deviceInfoList == null) {
            Map<String, Integer> map = getDeviceIdMergeMap();
            ArrayList<AdDeviceInfo> list = new ArrayList<>();
            for (String key : map.keySet()) {
                Integer value = map.get(key);
                if (value != null) {
                    AdDeviceInfo deviceInfo = new AdDeviceInfo();
                    deviceInfo.idValue = key;
                    deviceInfo.mergeIdType = value;
                    list.add(deviceInfo);
                }
            }
            deviceInfoList = list;
        }
        return deviceInfoList;
    }

    /**
     * Adding works like a bitwise OR here because each AdDeviceIdType is a distinct bit and each
     * type is merged once per map. Merging the same type twice for one key would carry into the
     * next bit and change the meaning.
     */
    private static void mergeDeviceInfoType(Map<String, Integer> map, String key, int type) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Integer originType = map.get(key);
        if (originType == null) {
            map.put(key, type);
        } else {
            map.put(key, originType + type);
        }
    }

    /**
     * 获取 imei
     *
     * @param type 0 或 1
     * @return imei
     */
    private static String getImei(int type) {
        if (AdCoreConfig.getInstance().enableGetDeviceUniqueId() &&
                AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null &&
                    AdCoreUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = null;
                    if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
                        try {
                            // A failed slot lookup is logged here, so the method still returns ""
                            // rather than null and the caller caches an empty hash.
                            imei = DeviceIdentityMonitor.getImei(telephonyManager, type);
                        } catch (Throwable t) {
                            SLog.e(TAG, "getImei error. index: " + type, t);
                        }
                        return imei == null ? "" : imei;
                    }
                } catch (Throwable th) {
                    SLog.w(TAG, "getImei", th);
                }
            }
        }
        return null;
    }

    /**
     * Same null versus empty contract as getImei, for the MEID at the given slot index.
     */
    private static String getMeid(int type) {
        if (AdCoreConfig.getInstance().enableGetDeviceUniqueId() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null &&
                AdCoreUtils.checkPermission(context,
                        Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String meidValue;
                    if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
                        meidValue = null;
                        try {
                            meidValue = DeviceIdentityMonitor.getMeid(telephonyManager, type);
                        } catch (Throwable t) {
                            SLog.e(TAG, "getMeid error. index: " + type, t);
                        }

                        return meidValue == null ? "" : meidValue;
                    }
                } catch (Throwable th) {
                    SLog.w(TAG, "getMeid", th);
                }
            }
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    private static String getDeviceId(int type) {
        if (AdCoreConfig.getInstance().enableGetDeviceUniqueId() &&
            AdCoreSystemUtil.isUserPrivacyAuthorize()) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null &&
                AdCoreUtils.checkPermission(context,
                        Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        deviceId = null;
                        try {
                            deviceId = DeviceIdentityMonitor.getDeviceId(telephonyManager, type);
                        } catch (Throwable t) {
                            SLog.e(TAG, "getDeviceId error. index: " + type, t);
                        }

                        return deviceId == null ? "" : deviceId;
                    }
                } catch (Throwable th) {
                    SLog.w(TAG, "getDeviceId", th);
                }
            }
        }

        return null;
    }

    /**
     * Each constant is a distinct power of two, from 1 to 512, so any sum of distinct types
     * decodes back to the exact set of sources. SOURCE retention means the annotation is only for
     * lint checks where it is applied.
     */
    @IntDef({AdDeviceIdType.DEVICEID, AdDeviceIdType.DEVICEID_0,
            AdDeviceIdType.DEVICEID_1, AdDeviceIdType.IMEI,
            AdDeviceIdType.IMEI_0, AdDeviceIdType.IMEI_1,
            AdDeviceIdType.MEID, AdDeviceIdType.MEID_0,
            AdDeviceIdType.MEID_1, AdDeviceIdType.SID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdDeviceIdType {
        int DEVICEID = 1;
        int DEVICEID_0 = 1 << 1;
        int DEVICEID_1 = 1 << 2;
        int IMEI = 1 << 3;
        int IMEI_0 = 1 << 4;
        int IMEI_1 = 1 << 5;
        int MEID = 1 << 6;
        int MEID_0 = 1 << 7;
        int MEID_1 = 1 << 8;
        int SID = 1 << 9;
    }

    /**
     * One merged entry: idValue is the hash, and mergeIdType is the sum of the AdDeviceIdType bits
     * of every source holding that hash.
     */
    public static class AdDeviceInfo {

        public String idValue;

        public int mergeIdType;
    }

    /**
     * Opens the SP_UA_INFO preferences file in private mode on first use, with double-checked
     * locking on the class, the same lock the synchronized getters already hold. It returns null
     * while AdCoreUtils.CONTEXT is null, and creation is tried again on the next call.
     */
    private static SharedPreferences getUaSp() {
        if (userAgentSp == null) {
            synchronized (AdAMSIdUtils.class) {
                if (userAgentSp == null) {
                    Context context = AdCoreUtils.CONTEXT;
                    if (context != null) {
                        userAgentSp = DefaultSpHelper.getSharedPreferences(
                                context, SP_UA_INFO, Context.MODE_PRIVATE);
                    }
                }
            }
        }
        return userAgentSp;
    }
}
