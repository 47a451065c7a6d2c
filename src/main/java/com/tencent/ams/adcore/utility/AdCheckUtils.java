package com.tencent.ams.adcore.utility;

import android.os.Build;

import java.util.Locale;

/**
 * Device checks of the ad core. The Huawei check reads the build brand once and keeps the answer
 * until {@link #destroyHuaweiAdCheck()} drops it (it is then read again on the next call).
 */
public class AdCheckUtils {

    private static volatile Boolean sIsHuawei;

    public static boolean isHuawei() {
        Boolean cached = sIsHuawei;
        if (cached == null) {
            String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
            cached = manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor");
            sIsHuawei = cached;
        }
        return cached;
    }

    public static void destroyHuaweiAdCheck() {
        sIsHuawei = null;
    }
}
