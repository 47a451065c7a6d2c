/*
 * Answers whether the app holds one permission or all of a list, returning false instead of
 * throwing when the context is null or the check fails. From API 23 it asks the context; below
 * that it asks the package manager about the app's own package under a shared lock.
 */
package com.tencent.qmethod.pandoraex.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    public static final Object lock = new Object();

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            try {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable e) {
                PandoraLogger.logErrorWithError("PermissionUtil", "CheckSelfPermission is excepiton", e);
                return false;
            }
        } else {
            synchronized (lock) {
                try {
                    return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception e) {
                    PandoraLogger.logErrorWithError("PermissionUtil", "CheckSelfPermission is excepiton", e);
                }
                return false;
            }
        }
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        boolean allGranted = true;
        for (String p : permissions) {
            // &= doesn't short-circuit, so every permission is checked even after a denial; an
            // empty array yields true.
            allGranted &= hasPermission(context, p);
        }
        return allGranted;
    }
}
