package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the device the QQ open SDK checks: whether QQ is installed and its version.
 */
public class SystemUtils {

    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    public static boolean isQQInstalled(Context context) {
        return getAppVersionName(context, QQ_PACKAGE_NAME) != null;
    }

    /**
     * The installed app's version name; null when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info == null ? null : (info.versionName == null ? "" : info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part: negative when a is older than b, 0 when equal.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Util.parseIntValue(pa[i], 0) : 0;
            int y = i < pb.length ? Util.parseIntValue(pb[i], 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
