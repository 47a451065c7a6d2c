/*
 * Reads device identity and build facts: Android ID, IMEI, IMSI, manufacturer, brand, model, OS
 * version, API level, and a root check. Identity reads go through DeviceIdentityMonitor or
 * PrivacyMethodHookHelper instead of the platform getters. IMEI and IMSI are read only when
 * PermissionUtils.isContainPermission reports READ_PHONE_STATE. The identifiers it returns are
 * lowercased, and getDeviceId chains these getters into one identifier.
 */
package com.tencent.dcl.library.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.dcl.library.common.log.impl.utils.StringUtils;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;

import java.io.File;

public class DeviceUtils {

    public static final String TAG = "DeviceUtil";
    /**
     * These are the separators that getDeviceModel passes to StringUtils.replaceEach with an empty
     * replacement.
     */
    public static final String[] SPECIAL_MODEL_CHARACTERS = {" ", "/", "_", "&", "|"};
    /**
     * isDeviceRooted treats the existence of any one of these paths as a root sign.
     */
    public static final String[] SU_FILES = new String[]{
            "/su", "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su", "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck", "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr", "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd", "/system/xbin/cufaevdd",
            "/system/bin/conbb", "/system/xbin/conbb"
    };

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        // A null context or an exception returns "fail", and a null ID returns the text "null", so
        // callers can tell the two cases apart.
        String retVal = "fail";

        try {
            if (null == ctx) return retVal;

            ContentResolver cr = ctx.getContentResolver();
            String androidId = DeviceIdentityMonitor.getSecureString(cr, Settings.Secure.ANDROID_ID);
            retVal = (androidId != null) ? androidId.toLowerCase() : "null";

        } catch (Throwable tr) {

            tr.printStackTrace();

        }

        return retVal;
    }

    // 取当前设备所有的IMEI, IMSI, AndroidId三值域，依次选择第一个非空值作为标识
    public static String getDeviceId(Context context) {
        // Each getter runs its permission check and lookup again when its value is returned. The
        // method never returns null, because getAndroidId never does.
        if (!TextUtils.isEmpty(getImei(context))) {
            return getImei(context);
        } else if (!TextUtils.isEmpty(getImsi(context))) {
            return getImsi(context);
        } else {
            return getAndroidId(context);
        }
    }

    public static String getDeviceManufacturer() {
        
        String manufacture = PrivacyMethodHookHelper.getBuildManufacture();
        // A null manufacturer becomes an empty string, not null.
        return (manufacture != null) ? manufacture.toLowerCase() : "";
    }

    public static String getDeviceModel() {
        String phoneModel = getPhoneModel();
        phoneModel = StringUtils.replaceEach(phoneModel, SPECIAL_MODEL_CHARACTERS, "");
        return phoneModel;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {

        // Null is returned for a missing context, a missing permission or a failed lookup alike.
        if (null == context) return null;

        String imei = null;
        if (!PermissionUtils.isContainPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            Log.w(TAG, "no READ_PHONE_STATE permission to get IMEI");
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String identifier = DeviceIdentityMonitor.getDeviceId(telephonyManager);
                imei = identifier != null ? identifier.toLowerCase() : null;
            } catch (Throwable t) {
                Log.e(TAG, "Failed to get IMEI.");
            }
        }

        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {

        if (null == context) return null;

        String imsi = null;
        if (!PermissionUtils.isContainPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            Log.e(TAG, "no READ_PHONE_STATE permission to get IMSI");

        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String subscriberId = DeviceIdentityMonitor.getSubscriberId(telephonyManager);
                imsi = subscriberId != null ? subscriberId.toLowerCase() : null;
            } catch (Throwable t) {
                Log.e(TAG, "Failed to get IMSI.");
            }
        }

        return imsi;
    }

    public static String getPhoneBrand() {
        
        return PrivacyMethodHookHelper.getBuildBrand();
    }

    public static String getPhoneModel() {
        // The model as reported, before the separator removal that getDeviceModel applies.
        return DeviceIdentityMonitor.getModel();
    }

    public static int getSystemApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isDeviceRooted() {

        boolean suFileExists = false;
        // The loop stops at the first path found.
        for (String file : SU_FILES) {
            if (new File(file).exists()) {
                suFileExists = true;
                break;
            }
        }

        boolean buildTagsHasTestKeys = false;
        String buildTags = Build.TAGS;
        // Build tags that contain "test-keys" mean the build was signed with test keys, which
        // counts as rooted even when no su file is present.
        if (null != buildTags && buildTags.contains("test-keys")) {
            buildTagsHasTestKeys = true;
        }

        boolean isRooted = buildTagsHasTestKeys || suFileExists;
        return isRooted;
    }


}
