package com.lanvenex.icsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.bridge.AppInfoBridge;

import java.util.UUID;

/**
 * What the projection SDK reports about this client: the product id and key the app set, the
 * guid, a local id kept across starts, and the app's and device's build details.
 */
public class ClientInfo2 {
    private static final String SDK_VERSION = "1.0.0";
    private static final String PLATFORM_CODE = "android";
    private static final String PRODUCT_TYPE = "phone";

    private static volatile String productId = "";
    private static volatile String productKey = "";
    private static volatile String guid = "";
    private static volatile String innerId;

    public static void setProduct(String appId, String appKey) {
        productId = appId == null ? "" : appId;
        productKey = appKey == null ? "" : appKey;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getProductKey() {
        return productKey;
    }

    public static void setGuid(String value) {
        guid = value == null ? "" : value;
    }

    public static String getGuid() {
        return guid;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getInnerId() {
        if (!TextUtils.isEmpty(innerId)) {
            return innerId;
        }
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("icsdk_client_info", Context.MODE_PRIVATE);
        String id = prefs.getString("inner_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("inner_id", id).apply();
        }
        innerId = id;
        return id;
    }

    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName2() {
        Context context = AppContextHolder.getAppContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getChannel() {
        return AppInfoBridge.getAppChannel();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getPlatformCode() {
        return PLATFORM_CODE;
    }

    public static String getProductType() {
        return PRODUCT_TYPE;
    }

    /** The extension field of a report; this client has nothing to add. */
    public static String getDefaultValue() {
        return "";
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
