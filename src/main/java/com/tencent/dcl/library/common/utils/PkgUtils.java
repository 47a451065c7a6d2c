/*
 * Reads the app's own PackageInfo through PackageInfoMonitor and exposes its package name, version
 * code and version name. Each getter calls getPackageInfo again and falls back to an empty string
 * or 0 when the context is null or the lookup fails.
 */
package com.tencent.dcl.library.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

import org.jetbrains.annotations.Nullable;

/**
 * 获取应用包信息
 */
public class PkgUtils {

    /**
     * Any exception during the lookup is printed and null is returned, the same result as for a
     * null context.
     */
    public static @Nullable PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = PackageInfoMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(),
                    16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getPkgName(Context context) {
        String pkgName = "";
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null){
            pkgName = packageInfo.packageName;
        }
        return pkgName;
    }

    public static int getVersionCode(Context context) {
        // Stays 0 when no PackageInfo could be read.
        int versionCode = 0;
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null){
            versionCode = packageInfo.versionCode;
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null){
            versionName = packageInfo.versionName;
        }
        return versionName;
    }
}
