package com.tencent.news.startup.hook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.CodeItem;
import com.tencent.news.extension.StringExtKt;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.location.model.CityLocation;
import com.tencent.news.location.model.location.City;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.pmonitor.QNPMonitor;
import com.tencent.news.privacy.api.PrivacyItemCodes;
import com.tencent.news.privacy.api.model.PrivacyInfo;
import com.tencent.news.privacy.report.PrivacyInfoReporter;
import com.tencent.news.privacy.report.ReportPolymeriseController;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyPrefs;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Build.xxx 敏感api
 */
@Service
@SuppressLint("MissingPermission")
public class PrivacyBuildInfoHook implements PrivacyMethodHook {

    /**
     * Pairs a preference key with its own monitor. resolveBuildValue can then lock each value
     * separately, and a slow read of one field does not block the others.
     */
    public static class CachedPrefEntry<ApiName, LockObject> {
        @NonNull
        public ApiName apiName;
        @NonNull
        public LockObject lockObject;

        public CachedPrefEntry(@NonNull ApiName apiName, @NonNull LockObject lockObject) {
            this.apiName = apiName;
            this.lockObject = lockObject;
        }

        @Override
        public String toString() {
            return "apiName=" + apiName;
        }
    }

    /**
     * Shared Wi-Fi scan list. It is guarded by scanResultsLock, filled lazily by getScanResults
     * and cleared when location requests stop.
     */
    public static List<ScanResult> cachedScanResults = null;

    /**
     * Zero means not yet read. getAndroidApiLevel replaces it with the real level on first use.
     */
    public static volatile int cachedApiLevel = 0;

    public static final Object scanResultsLock = new Object();

    /**
     * Set through setUserRequestingLocation. It is the first of the three conditions checked by
     * canCollectScanResults.
     */
    @VisibleForTesting
    public static volatile boolean userRequestingLocation = false;

    /**
     * In-memory layer over the preferences file, keyed by the entry apiName strings. It may hold
     * "p_no_value", which marks a value already fetched and found empty.
     */
    public static final Map<String, String> valueCache = new ConcurrentHashMap<>(20);

    /**
     * Build.xxx 约定用"p_no_value"表示空值
     */
    public static final CachedPrefEntry<String, Object> productEntry = new CachedPrefEntry<>("p_product", new Object());
    public static final CachedPrefEntry<String, Object> deviceEntry = new CachedPrefEntry<>("p_device", new Object());

    public static final CachedPrefEntry<String, Object> manufacturerEntry = new CachedPrefEntry<>("p_manufacture", new Object());

    public static final CachedPrefEntry<String, Object> brandEntry = new CachedPrefEntry<>("p_brand", new Object());
    public static final CachedPrefEntry<String, Object> boardEntry = new CachedPrefEntry<>("p_board", new Object());
    public static final CachedPrefEntry<String, Object> modelEntry = new CachedPrefEntry<>("p_model", new Object());
    public static final CachedPrefEntry<String, Object> hardwareEntry = new CachedPrefEntry<>("p_hardware", new Object());

    /**
     * Resolved with shouldReportUnAuthApi false, so the SIM operator is kept only in valueCache
     * and is never written to preferences.
     */
    public static final CachedPrefEntry<String, Object> simOperatorEntry = new CachedPrefEntry<>("p_sim_operator", new Object());

    public PrivacyBuildInfoHook() {
    }

    /**
     * Registers the event subscriptions, then runs the one-time history report. Location events
     * are debounced, so only the last CityLocation after a 5-second quiet period is reported.
     */
    public static void init() {
        RxBus.getDefault()
                .toObservable(CityLocation.class)
                .debounce(5, TimeUnit.SECONDS)
                .subscribe(PrivacyBuildInfoHook::reportLocationAddress);
        subscribeLoginEvents();
        subscribeConnectivityEvents();
        reportHistoryOnce();
    }

    /**
     * Builds a throwaway exception only to capture the current call stack as text, then does a
     * substring match on a package prefix. The same pattern is used by the two helpers below, and
     * each call pays for a full stack walk.
     */
    public static boolean isCalledFromPush() {
        return Log.getStackTraceString(new Exception()).contains("com.tencent.android.tpush");
    }

    public static boolean isCalledFromConnect() {
        return Log.getStackTraceString(new Exception()).contains("com.tencent.connect");
    }

    public static boolean isCalledFromHuawei() {
        return Log.getStackTraceString(new Exception()).contains("com.huawei.secure.android.common.ssl");
    }

    public static void subscribeLoginEvents() {
        RxBus.getDefault()
                .toObservable(LoginEvent.class)
                .subscribe(PrivacyBuildInfoHook::onLoginEvent);
    }

    /**
     * Debounced like location, so a burst of CodeItem events yields at most one
     * onConnectivityEvent after 5 seconds of quiet.
     */
    public static void subscribeConnectivityEvents() {
        RxBus.getDefault()
                .toObservable(CodeItem.class)
                .debounce(5, TimeUnit.SECONDS)
                .subscribe(PrivacyBuildInfoHook::onConnectivityEvent);
    }

    /**
     * Returns 0 until reportHistoryOnce stores 1 under "hasReportHistoryData".
     */
    public static int getHasReportedHistory() {
        return getPrivacyPrefs().getInt("hasReportHistoryData", 0);
    }

    /**
     * The suid itself is the preference key, so each account has its own flag in the same file as
     * the cached Build values.
     */
    public static int getReportFlag(String suid) {
        return getPrivacyPrefs().getInt(suid, 0);
    }

    /**
     * Only eventType 0 is handled. The flag is written before reporting, so each suid triggers the
     * platform, device and SDK reports at most once per install, even if reporting later fails.
     */
    public static void onLoginEvent(LoginEvent loginEvent) {
        if (loginEvent.eventType != 0) {
            return;
        }
        String curSuid = SuidFetcher.getInstance().getSuid();
        if (!TextUtils.isEmpty(curSuid)
                && getReportFlag(curSuid) == 0) {
            getPrivacyPrefs().edit().putInt(curSuid, 1).apply();
            reportPlatformInfo();
            reportDeviceInfo();
            reportSdkVersion();
        }
    }

    /**
     * Reports only when the event code is 3 and its desc is not blank. The desc text itself is not
     * sent, because the report value is an empty string.
     */
    public static void onConnectivityEvent(CodeItem codeItem) {
        if (codeItem.code == 3 && !StringUtil.isBlank(codeItem.desc)) {
            reportPrivacyEvent("", "C2-2", "C2-2-1", PrivacyItemCodes.cs221Codes, PrivacyItemCodes.cr221Codes);
        }
    }

    /**
     * Schedules the reporter's restore step on every call, but sends the platform and device
     * reports only while the "hasReportHistoryData" flag is still 0.
     */
    public static void reportHistoryOnce() {
        ReportPolymeriseController.INSTANCE.scheduleRestore();
        if (getHasReportedHistory() == 0) {
            getPrivacyPrefs().edit().putInt("hasReportHistoryData", 1).apply();
            reportPlatformInfo();
            reportDeviceInfo();
        }
    }

    /**
     * Stops early unless the remote switch "need_report_l_to_s" is nonzero, position is 0, and the
     * city carries a non-empty address.
     */
    public static void reportLocationAddress(CityLocation cityLocation) {
        if (RemoteValueConfig.getRemoteInt("need_report_l_to_s", 0) == 0) {
            return;
        }
        if(cityLocation.position != 0) return;

        String locAddress = "";
        if(cityLocation.city != null) {
            City city = cityLocation.city;
            locAddress = city.getLoc_address();
        }

        if(TextUtils.isEmpty(locAddress)) return;
        reportPrivacyEvent(locAddress, "B1-5", "B1-5-1", PrivacyItemCodes.bsPrimaryCodes, PrivacyItemCodes.brPrimaryCodes);
    }

    // ==== Build
    @Override
    public int getAndroidApiLevel() {
        // Lazily caches SDK_INT and reports it on the first call. Later calls return the cached
        // level without reporting again.
        if (cachedApiLevel == 0) {
            cachedApiLevel = Build.VERSION.SDK_INT;
            reportSdkVersion();
        }
        return cachedApiLevel;
    }

    /**
     * Wraps the value, the code and subcode pair and the two code arrays in a PrivacyInfo. The
     * final field is always 1.
     */
    public static void reportPrivacyEvent(String reportValue, String codeName, String subCodeName, String[] prevReportScne, String[] prevReportReason) {
        PrivacyInfoReporter.reportInfo(new PrivacyInfo(
                codeName, subCodeName,reportValue, prevReportScne, prevReportReason, 1)
        );
    }

    /**
     * The Android ID is reported only when it is non-empty.
     */
    public static void reportPlatformInfo() {
        String androidId = DeviceInfo2.getAndroidId(AppInfo2.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            reportPrivacyEvent(androidId, "C2-1", "C2-1-4", PrivacyItemCodes.cs214Codes, PrivacyItemCodes.cr214Codes);
        }
    }

    public static void reportSdkVersion() {
        reportPrivacyEvent(String.valueOf(Build.VERSION.SDK_INT), "C2-1", "C2-1-2", PrivacyItemCodes.cs212Codes, PrivacyItemCodes.cr212Codes);
    }

    /**
     * Reads only what resolveBuildValue has already cached, with "" as the default, so it never
     * touches Build itself. If no field has been resolved yet, nothing is sent.
     */
    public static void reportDeviceInfo() {
        String product = getCachedPref(productEntry.apiName, "");
        String device = getCachedPref(deviceEntry.apiName, "");
        String manufacturer = getCachedPref(manufacturerEntry.apiName, "");
        String brand = getCachedPref(brandEntry.apiName, "");
        String board = getCachedPref(boardEntry.apiName,  "");
        String model = getCachedPref(modelEntry.apiName,  "");
        String hardware = getCachedPref(hardwareEntry.apiName,  "");
        // "p_no_value" counts as present here because it is non-empty. A device whose fields were
        // all fetched as empty still triggers a report.
        if (!TextUtils.isEmpty(product)
                || !TextUtils.isEmpty(device)
                || !TextUtils.isEmpty(manufacturer)
                || !(TextUtils.isEmpty(brand))
                || !(TextUtils.isEmpty(board))
                || !TextUtils.isEmpty(model)
                || !TextUtils.isEmpty(hardware)) {
            // Only the manufacturer is sent as the value, even when the report was triggered by
            // another field.
            reportPrivacyEvent(manufacturer, "C2-1", "C2-1-1", PrivacyItemCodes.cs21Codes, PrivacyItemCodes.cr21Codes);
        }
    }

    @Override
    public String getBuildManufacture() {
        return resolveBuildValue(manufacturerEntry, "unknown", true, PrivacyBuildInfoHook::readBuildManufacturer);
    }

    /**
     * The local name notwithstanding, this reads Build.MANUFACTURER and records the access with
     * the reporter before returning it.
     */
    public static String readBuildManufacturer(String bestValue) {
        String androidId = Build.MANUFACTURER;
        PrivacyInfoReporter.recordSensitiveApiCall("C2-1-1", androidId);
        return androidId;
    }

    @Override
    public String getBuildBoard() {
        return resolveBuildValue(boardEntry, "unknown", true, PrivacyBuildInfoHook::readBuildBoard);
    }

    public static String readBuildBoard(String bestValue) {
        return Build.BOARD;
    }

    @Override
    public String getBuildBrand() {
        return resolveBuildValue(brandEntry, "unknown", true, PrivacyBuildInfoHook::readBuildBrand);
    }

    public static String readBuildBrand(String bestValue) {
        return Build.BRAND;
    }

    @Override
    public String getBuildProduct() {
        return resolveBuildValue(productEntry, "unknown", true, PrivacyBuildInfoHook::readBuildProduct);
    }

    public static String readBuildProduct(String bestValue) {
        return Build.PRODUCT;
    }

    @Override
    public String getBuildDevice() {
        return resolveBuildValue(deviceEntry, "unknown", true, PrivacyBuildInfoHook::readBuildDevice);
    }

    public static String readBuildDevice(String bestValue) {
        return Build.DEVICE;
    }

    @Override
    public String getBuildHardware() {
        return resolveBuildValue(hardwareEntry, "unknown", true, PrivacyBuildInfoHook::readBuildHardware);
    }

    public static String readBuildHardware(String bestValue) {
        return Build.HARDWARE;
    }

    // ==== 设备相关api
    @Override
    public List<ApplicationInfo> getInstalledApplications(PackageManager pm, int flags) {
        // The own application always comes first if it resolves. Other packages are added only for
        // callers matched by isCalledFromHuawei, and only from the remote package list.
        List<ApplicationInfo> infos = new ArrayList<>();

        String packageName = AppInfo2.getApplication().getPackageName();
        ApplicationInfo info = getApplicationInfoSafe(pm, packageName, flags);
        if (info != null) {
            infos.add(info);
        }

        // Packages that are not installed are skipped by getApplicationInfoSafe, so the result
        // never contains null entries.
        if (isCalledFromHuawei()) {
            List<String> huaweiHms = RemoteValueConfig.getHuaweiHmsSslPackages();
            if (!CollectionUtils.isEmpty(huaweiHms)) {
                for (String pkg : huaweiHms) {
                    info = getApplicationInfoSafe(pm, pkg, flags);
                    if (info != null) {
                        infos.add(info);
                    }
                }
            }
        }
        return infos;
    }

    /**
     * Turns NameNotFoundException into null so that one missing package does not abort the whole
     * list.
     */
    @Nullable
    public final ApplicationInfo getApplicationInfoSafe(PackageManager pm, String pkg, int flags) {
        try {
            return pm.getApplicationInfo(pkg, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public List<PackageInfo> getInstalledPackages(PackageManager pm, int flags)
            throws PackageManager.NameNotFoundException {
        // Always a single-element list with the app's own package. NameNotFoundException is passed
        // on to the caller.
        return Arrays.asList(pm.getPackageInfo(AppInfo2.getApplication().getPackageName(), flags));
    }

    @Override
    public boolean isUserRequestingLocation() {
        return userRequestingLocation;
    }

    /**
     * Scan results are allowed only when location is being requested, ProcessStatus reports a
     * nonzero reference count, and the privacy dialog has been shown.
     */
    @VisibleForTesting
    public static boolean canCollectScanResults() {
        return userRequestingLocation && !ProcessStatus.isRefCountZero() && PrivacyPrefs.hasShownPrivacyDialog(AppInfo2.getApplication());
    }

    @Override
    public void setUserRequestingLocation(boolean requestingLocation) {
        // The flag is set before the scene enter or exit, and the cache is dropped afterwards.
        userRequestingLocation = requestingLocation;

        if (requestingLocation) {
            QNPMonitor.enterScenePage("location_scene");
        } else {
            QNPMonitor.exitScenePage("location_scene");
        }

        // The cached list is dropped. Because getScanResults only fills it while it is null, later
        // calls after re-enabling location take a fresh scan.
        if (!requestingLocation) {
            synchronized (scanResultsLock) {
                cachedScanResults = null;
            }
        }
    }

    @Override
    public List<ScanResult> getScanResults(WifiManager wifiManager) {
        // This returns the shared cached list itself, not a copy. Callers holding it keep that
        // list when setUserRequestingLocation drops the cache.
        if (canCollectScanResults()) {
            // Read once under the lock, so a concurrent drop cannot make this return null.
            synchronized (scanResultsLock) {
                if (cachedScanResults == null) {
                    cachedScanResults = new ArrayList<>(wifiManager.getScanResults());
                }
                return cachedScanResults;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        // Three outcomes. Push-stack callers get one synthesized entry, connect-stack callers on a
        // formal build get the real query, and every other caller gets an empty list.
        List<ResolveInfo> infos = new ArrayList<>();
        // The fake ResolveInfo points at a fixed activity class in the app's own package and
        // copies the app's ApplicationInfo. No PackageManager query is made.
        if (isCalledFromPush()) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = new ActivityInfo();
            resolveInfo.activityInfo.packageName = AppInfo2.getPackageName();
            resolveInfo.activityInfo.name = "com.tencent.news.car.page.CarHomeActivity";
            resolveInfo.activityInfo.applicationInfo = AppInfo2.getApplication().getApplicationInfo();
            infos.add(resolveInfo);
        } else if (isCalledFromConnect()) {
            if (AppEnv.isFormalBuild()) {
                infos = pm.queryIntentActivities(intent, flags);
            }
        }
        return infos;
    }

    @Nullable
    @Override
    public Intent getLaunchIntentForPackage(PackageManager pm, String pkg) {
        // Once the privacy dialog has been shown, the real lookup runs for any package.
        if (PrivacyPrefs.hasShownPrivacyDialog(AppInfo2.getApplication())) {
            return pm.getLaunchIntentForPackage(pkg);
        }
        // Before the dialog, only the app's own package gets an intent: a MAIN/LAUNCHER intent
        // built by hand for the fixed activity class. Any other package gets null.
        if (TextUtils.equals(AppInfo2.getPackageName(), pkg)) {
            Intent resultIntent = new Intent(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resultIntent.setClassName(AppInfo2.getPackageName(), "com.tencent.news.car.page.CarHomeActivity");
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            return resultIntent;
        }
        return null;
    }

    /**
     * One preferences file backs everything here: the cached Build values, the history flag and
     * the per-suid login flags.
     */
    public static SharedPreferences getPrivacyPrefs() {
        return AppInfo2.getApplication()
                .getSharedPreferences("sp_privacy", Context.MODE_PRIVATE);
    }

    /**
     * Reads the raw value on a cache miss. The argument passed in is the entry's apiName.
     */
    public interface ValueResolver {
        String get(String bestValue);
    }

    /**
     * Worked example: after the dialog, the first getBuildManufacture call finds nothing cached,
     * so getCachedPref returns "unknown" and needsFetch is true. The lock is taken, the check
     * repeated, and Build.MANUFACTURER read, say "acme". The value is stored in valueCache and
     * committed to preferences. Later calls hit valueCache without locking.
     */
    public static String resolveBuildValue(@NonNull final CachedPrefEntry<String, Object> cachedEntry,
                                            @Nullable final String defValue,
                                            boolean shouldReportUnAuthApi,
                                            @NonNull ValueResolver resolver) {
        // Before the privacy dialog, the default is returned and neither the cache nor the
        // platform is touched.
        if (!PrivacyPrefs.hasShownPrivacyDialog(AppInfo2.getApplication())) {
            return defValue;
        }
        String bestValue = getCachedPref(cachedEntry.apiName, defValue);
        if (needsFetch(bestValue, defValue)) {
            synchronized (cachedEntry.lockObject) {
                // Rechecked under the entry lock because another thread may have filled the value
                // while this one waited. Without the recheck, the platform would be read twice.
                bestValue = getCachedPref(cachedEntry.apiName, defValue);
                if (needsFetch(bestValue, defValue)) {
                    try {
                        // If the resolver throws, the finally block still caches "p_no_value", and
                        // the exception reaches the caller. Later calls then return null without
                        // reading again.
                        bestValue = resolver.get(cachedEntry.apiName);
                    } catch (Exception e) {
                        bestValue = "p_no_value";
                        throw e;
                    } finally {
                        // An empty or null read becomes "p_no_value". needsFetch treats that
                        // marker as a real value, so it stops further reads.
                        if (TextUtils.isEmpty(bestValue)) {
                            bestValue = "p_no_value";
                        }
                        valueCache.put(cachedEntry.apiName, bestValue);
                        if (shouldReportUnAuthApi) {
                            // commit is synchronous, so the value is on disk before this returns.
                            // Entries with shouldReportUnAuthApi false, such as the SIM operator,
                            // are never persisted.
                            getPrivacyPrefs().edit().putString(cachedEntry.apiName, bestValue).commit();
                        }
                    }
                }
            }
        }
        // The marker never leaves this method. Callers see null in its place, and any other value
        // as it is.
        return TextUtils.equals("p_no_value", bestValue) ? null : bestValue;
    }

    /**
     * True for null, for "", or when the cache still holds only the default. With defValue null,
     * only null or "" trigger a fetch.
     */
    public static boolean needsFetch(String bestValue, String defValue) {
        return TextUtils.isEmpty(bestValue) || TextUtils.equals(bestValue, defValue);
    }

    @Override
    public String getSimOperator(TelephonyManager telephonyManager) {
        // The lambda captures the caller's TelephonyManager, because the resolver interface passes
        // only a string.
        return resolveBuildValue(simOperatorEntry, null, false, (v) -> readSimOperator(telephonyManager, v));
    }

    public static String readSimOperator(TelephonyManager telephonyManager, String bestValue) {
        return telephonyManager.getSimOperator();
    }

    /**
     * Looks in memory first, then in preferences. A non-empty preference value is promoted into
     * valueCache. An empty or missing one yields defValue and is not cached, so the next call
     * reads preferences again.
     */
    public static String getCachedPref(@NonNull String apiName, @Nullable String defValue) {
        final String cachedValue = valueCache.get(apiName);
        if ("p_no_value".equals(cachedValue)) {
            return "p_no_value";
        } else if (!TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        String bestValue = getPrivacyPrefs().getString(apiName, defValue);
        if (TextUtils.isEmpty(bestValue)) {
            return defValue;
        }
        valueCache.put(apiName, bestValue);
        return bestValue;
    }
}
