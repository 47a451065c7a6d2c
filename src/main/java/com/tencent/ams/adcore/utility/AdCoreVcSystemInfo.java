package com.tencent.ams.adcore.utility;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's player level, from its CPU cores and memory: 21 and above is a high-end phone (the
 * splash video's callers wait longer before dismissing there).
 */
public class AdCoreVcSystemInfo {

    private static int sPlayerLevel;

    public static synchronized int getPlayerLevel() {
        if (sPlayerLevel == 0) {
            int cores = Runtime.getRuntime().availableProcessors();
            long totalMemory = 0;
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    totalMemory = memoryInfo.totalMem;
                }
            }
            if (cores >= 8 && totalMemory >= 4L * 1024 * 1024 * 1024) {
                sPlayerLevel = 21;
            } else if (cores >= 4) {
                sPlayerLevel = 16;
            } else {
                sPlayerLevel = 11;
            }
        }
        return sPlayerLevel;
    }
}
