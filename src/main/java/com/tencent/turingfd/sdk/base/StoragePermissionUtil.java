/*
 * Decides whether the app may read external storage, by checking READ_EXTERNAL_STORAGE for the
 * current process against the Context held in AppContextHolder and then applying API-level rules.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class StoragePermissionUtil {
    /**
     * Returns Context.checkPermission for this process's own pid and uid, where 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public static int checkPermission(Context context, String permission) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38448, (short) 1);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 1, context, permission);
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean hasStorageAccess() {
        Context context;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38448, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2)).booleanValue();
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 16 READ_EXTERNAL_STORAGE is not enforced, so access is reported without any
        // check.
        if (sdkInt < 16) {
            return true;
        }
        // The shared context is read while holding AppContextHolder's class lock.
        synchronized (AppContextHolder.class) {
            context = AppContextHolder.context;
        }
        if (checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            return false;
        }
        // From API 29 the permission alone is not enough, and access is reported only when the app
        // runs with legacy external storage.
        if (sdkInt >= 29) {
            return Environment.isExternalStorageLegacy();
        }
        return true;
    }
}
