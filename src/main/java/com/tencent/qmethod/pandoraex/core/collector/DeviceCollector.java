package com.tencent.qmethod.pandoraex.core.collector;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.tencent.qmethod.pandoraex.api.DeviceSnapshot;

import java.util.List;

/**
 * Reads the app's own process facts (package and process name) into the device snapshot at start.
 */
public class DeviceCollector {

    private final Context context;

    public DeviceCollector(Context context) {
        this.context = context;
    }

    public void collect() {
        DeviceSnapshot.packageName = context.getPackageName();
        DeviceSnapshot.processName = readProcessName();
    }

    private String readProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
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
