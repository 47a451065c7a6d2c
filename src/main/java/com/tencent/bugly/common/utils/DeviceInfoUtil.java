package com.tencent.bugly.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Device and app facts that Bugly and RMonitor check.
 */
public class DeviceInfoUtil {

    /**
     * True when the app holds every one of the permissions.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
