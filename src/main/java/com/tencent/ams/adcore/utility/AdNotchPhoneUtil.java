package com.tencent.ams.adcore.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Locale;

/**
 * Vendor checks by build brand, and the height of the screen notch (display cutout) of the
 * activity's window; 0 when there is none or it can't be read.
 */
public class AdNotchPhoneUtil {

    private static String brand() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return (manufacturer + " " + brand).toLowerCase(Locale.ROOT);
    }

    public static boolean isOPPO() {
        return brand().contains("oppo");
    }

    public static boolean isOnePlus() {
        return brand().contains("oneplus");
    }

    public static boolean isRealme() {
        return brand().contains("realme");
    }

    public static boolean isVivo() {
        return brand().contains("vivo");
    }

    public static boolean isHuaWeiDevice() {
        String b = brand();
        return b.contains("huawei") || b.contains("honor");
    }

    public static boolean isXiaomiDevice() {
        String b = brand();
        return b.contains("xiaomi") || b.contains("redmi");
    }

    public static int obtainNotchHeight(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        try {
            View decorView = ((Activity) context).getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets == null) {
                return 0;
            }
            DisplayCutout cutout = insets.getDisplayCutout();
            return cutout == null ? 0 : cutout.getSafeInsetTop();
        } catch (Throwable e) {
            SLog.e("AdNotchPhoneUtil", "obtainNotchHeight error.", e);
            return 0;
        }
    }
}
