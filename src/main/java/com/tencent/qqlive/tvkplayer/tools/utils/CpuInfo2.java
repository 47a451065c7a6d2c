package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * Facts about the device and the app the player reports.
 */
public class CpuInfo2 {

    /**
     * The app's version name, or "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The system property of the given key (android.os.SystemProperties), or defaultValue when it
     * is not set or can't be read.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, defaultValue);
            return value != null ? (String) value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The device's chip (SoC) model: the platform's SoC model, else the board platform, else the hardware name. */
    public static String getChipName() {
        String chip = "";
        if (Build.VERSION.SDK_INT >= 31) {
            chip = Build.SOC_MODEL;
        }
        if (TextUtils.isEmpty(chip) || Build.UNKNOWN.equals(chip)) {
            chip = getSystemProperty("ro.board.platform", "");
        }
        if (TextUtils.isEmpty(chip)) {
            chip = Build.HARDWARE;
        }
        return chip == null ? "" : chip;
    }

    /** The chip model, as getChipName gives it. */
    public static String getChipModel() {
        return getChipName();
    }

    /** The device's first supported ABI (e.g. "arm64-v8a"). */
    public static String getArchName() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /**
     * The CPU architecture as a code: 1 x86, 2 mips, 5 armeabi, 6 armeabi-v7a, 7 arm64-v8a; 0 when
     * unknown.
     */
    public static int getCpuArchitecture() {
        String arch = getArchName();
        if (arch.startsWith("x86")) {
            return 1;
        }
        if (arch.startsWith("mips")) {
            return 2;
        }
        if ("arm64-v8a".equals(arch)) {
            return 7;
        }
        if ("armeabi-v7a".equals(arch)) {
            return 6;
        }
        if ("armeabi".equals(arch)) {
            return 5;
        }
        return 0;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** The device model (e.g. "Pixel 7"). */
    public static String getDeviceName() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** The device's industrial design name. */
    public static String getDevice() {
        return Build.DEVICE == null ? "" : Build.DEVICE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** The host app's package name, or "" before the SDK has its context. */
    public static String getPackageName() {
        Context context = TVKCommParams.getApplicationContext();
        return context == null ? "" : context.getPackageName();
    }

    public static float getDensity(Context context) {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
