package com.tencent.qmethod.pandoraex.core.collector.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Facts about the process the collectors run in.
 */
public class CollectorUtils {

    /**
     * True in the app's main process (whose name is the package name); also true when the process
     * name can't be read.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = processName(context);
        return name == null || name.equals(context.getPackageName());
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
