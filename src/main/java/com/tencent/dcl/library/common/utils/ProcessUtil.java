package com.tencent.dcl.library.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the process the code runs in, and whether it is the app's main process (named as the package).
 */
public final class ProcessUtil {
    private static volatile String sProcessName;

    private ProcessUtil() {
    }

    public static String getCurrentProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        if (context == null) {
            return null;
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            processes = am.getRunningAppProcesses();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info != null && info.pid == pid) {
                    sProcessName = info.processName;
                    return sProcessName;
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getCurrentProcessName(context);
        return processName != null && processName.equals(context.getPackageName());
    }
}
