/*
 * Reports whether the app's own package declares a given permission, by reading its PackageInfo
 * through PackageInfoMonitor with GET_PERMISSIONS and scanning requestedPermissions.
 */
package com.tencent.dcl.library.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

public class PermissionUtils {

    public static boolean isContainPermission(Context context, String permission) {
        // Null or blank input returns false without querying the package manager.
        if (context == null || permission == null || permission.trim().length() <= 0) {
            return false;
        }
        try {
            PackageManager pkgManager = context.getPackageManager();
            if (pkgManager == null){
                return false;
            }
            // requestedPermissions lists what the manifest requests, so true means declared, not
            // granted at runtime.
            PackageInfo packageInfo = PackageInfoMonitor.getPackageInfo(pkgManager, context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (String requestedPermission : requestedPermissions) {
                    if (permission.equals(requestedPermission)) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and ends in false.
            e.printStackTrace();
        }
        return false;
    }

}
