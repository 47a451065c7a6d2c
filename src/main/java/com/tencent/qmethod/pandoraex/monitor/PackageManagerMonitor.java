package com.tencent.qmethod.pandoraex.monitor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The monitored form of package-manager reads: each read is made on the manager given, and the lists of
 * installed packages and applications last read are kept for the privacy checks (e.g. the traffic capture).
 */
public class PackageManagerMonitor {
    public static volatile List<PackageInfo> installedPackages;
    public static volatile List<ApplicationInfo> installedApplications;

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        List<PackageInfo> packages = packageManager.getInstalledPackages(flags);
        installedPackages = packages;
        return packages;
    }

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(flags);
        installedApplications = applications;
        return applications;
    }
}
