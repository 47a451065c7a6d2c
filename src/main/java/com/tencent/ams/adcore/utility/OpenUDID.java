/*
 * Derives and caches a device identifier, the MD5 of the Android ID or, when that ID is not valid,
 * of the IMEI. getOpenUdid computes it at most once per process into a static field. It can read
 * and write the value through SharedPreferences under PREFS_NAME and PREF_KEY, gated by separate
 * read and write switches in AdCoreConfig. The preferences are opened on another package's context
 * when one can be created, else on the app's own context. removeOpenUdIdLocalCache clears that
 * same entry.
 */
package com.tencent.ams.adcore.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.news.utils.sp.DefaultSpHelper;

/**
 * 读取OpenUdid
 *
 */
public class OpenUDID {

    public static final String TAG = "OpenUDID";

    /**
     * Always true, so generateImeiId always tries the IMEI.
     */
    private static final boolean useImeiFailback = true;

    //
    // Shared Preference pref
    //
    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";
    private static String sOpenUdid;


    /**
     * Generates the OpenUDID from the ANDROID_ID, falling back to the IMEI.
     */
    private static String generateOpenUDIDInContext(Context finalContext) {
        // Try to get the ANDROID_ID
        String androidId = AdCoreStore.getInstance().getAndroidId();
        // The "ANDROID:" and "IMEI:" prefixes make the two sources hash to different values even
        // for equal raw strings.
        if (AdCoreConfig.getInstance().isValidAndroidId(androidId)) {
            return AdCoreUtils.toMd5("ANDROID:" + androidId);
        } else {
            return generateImeiId(finalContext);
        }
    }

    private static String generateImeiId(Context context) {
        if (useImeiFailback) {
            String imei = AdCoreStore.getInstance().getDeviceId();
            // Besides the config check, an IMEI starting with "000" is rejected, which leaves the
            // result null.
            if (AdCoreConfig.getInstance().isValidImei(imei) && !imei.substring(0, 3).equals("000")) {
                return AdCoreUtils.toMd5("IMEI:" + imei);
            }
        }
        return null;
    }

    /**
     * Returns null only when the core context is unset. If the other package's context cannot be
     * created, the app context is used, so where the preferences live depends on that package
     * being present.
     */
    private static Context getContext() {
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return null;
        }
        try {
            return context.createPackageContext("net.openudid.android", Context.CONTEXT_IGNORE_SECURITY);
        } catch (Throwable th) {
            SLog.w(TAG, "create package context error.", th);
            return context;
        }
    }

    public static String getOpenUdid() {
        // A failure stores "" so later calls return "" without retrying, while a generated null is
        // stored as null, so the next call tries again.
        if (sOpenUdid == null) {
            try {
                Context finalContext = getContext();
                if (finalContext == null) {
                    return null;
                }
                String udId = null;
                if (AdCoreConfig.getInstance().enableReadOpenUdidCache()) {
                    // read local
                    SLog.i(TAG, "read openUdid local cache");
                    SharedPreferences sharedPreferences = DefaultSpHelper.getSharedPreferences(finalContext, PREFS_NAME, Context.MODE_PRIVATE);
                    udId = sharedPreferences.getString(PREF_KEY, null);
                }
                // A cached value is used as is and never recomputed; the cache is read only when
                // the read switch is on.
                if (udId == null) {
                    sOpenUdid = generateOpenUDIDInContext(finalContext);
                    if (AdCoreConfig.getInstance().enableWriteOpenUdidCache()) {
                        // write openid to local
                        SLog.i(TAG, "write openUdid to local");
                        SharedPreferences sharedPreferences = DefaultSpHelper.getSharedPreferences(finalContext, PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(PREF_KEY, sOpenUdid);
                        // apply writes asynchronously; commit, which blocks, is used only on
                        // versions below Gingerbread.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            editor.apply();
                        } else {
                            editor.commit();
                        }
                    }
                } else {
                    sOpenUdid = udId;
                }
            } catch (Throwable th) {
                SLog.e(TAG, "read openudid error.", th);
                sOpenUdid = "";
            }
        }
        return sOpenUdid;
    }

    /**
     * Only the stored entry is removed; sOpenUdid stays in memory, so getOpenUdid keeps returning
     * it until the process restarts.
     */
    public static void removeOpenUdIdLocalCache() {
        SLog.i(TAG, "removeOpenUdIdLocalCache");
        Context finalContext = getContext();
        if (finalContext == null) {
            return;
        }

        try {
            // remove local openid cache
            SharedPreferences sharedPreferences = DefaultSpHelper.getSharedPreferences(finalContext, PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(PREF_KEY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        } catch (Throwable th) {
            SLog.e(TAG, "remove openId local cache error.", th);
        }
    }
}
