package com.tencent.qmethod.pandoraex.monitor;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * The monitored form of runtime permission requests: call sites that ask for permissions go
 * through here, and each request is made on the activity it names.
 */
public class PermissionMonitor {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
