/*
 * Reads the calling app's own PackageInfo with GET_CONFIGURATIONS, going through
 * PackageInfoMonitor.
 */
package com.tencent.dcl.library.common.log.impl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

public class PackageInfoUtils {

    public static PackageInfo getPackageInfo(Context context) {
        if (null == context) return null;

        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            
            // Any exception in the lookup is printed and turned into a null return, the same
            // result as a null context.
            packageInfo = PackageInfoMonitor.getPackageInfo(packageManager, context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return packageInfo;
    }
}
