package com.tencent.qmethod.pandoraex.monitor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The monitored form of package queries; the query is made on the package manager given.
 */
public class PackageInfoMonitor {

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
