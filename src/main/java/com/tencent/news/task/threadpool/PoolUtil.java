/*
 * Helpers shared by the pools: a CPU core count read once at class load, and the "[pool]thread"
 * naming used for worker threads.
 */
package com.tencent.news.task.threadpool;

import android.text.TextUtils;

import com.tencent.news.task.util.TaskLog;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class PoolUtil {

    public static int cpuCoreCount = Runtime.getRuntime().availableProcessors();

    static {

        // Replaces the availableProcessors value from the field initializer with the sysfs count.
        cpuCoreCount = countCpuCores();
        TaskLog.warn("PoolUtil", "cpuCoreCount:" + cpuCoreCount);
    }

    public static String formatThreadName(String poolName, String threadName) {
        // Example: ("IOPool", "feed") gives "[IOPool]feed"; an empty task name gives
        // "[IOPool]NoName", and an empty pool gives "[]feed".
        String name = TextUtils.isEmpty(threadName) ? "NoName" : threadName;
        String prefix = TextUtils.isEmpty(poolName) ? "" : poolName;
        return "[" + prefix + "]" + name;
    }

    public static int countCpuCores() {
        int n = 1;
        try {
            class CpuFileFilter implements FileFilter {
                @Override
                public boolean accept(File file) {
                    // Matches cpu0, cpu7 and so on, but not entries such as cpufreq or cpuidle.
                    if (Pattern.matches("cpu[0-9]+", file.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            final File dir = new File("/sys/devices/system/cpu/");
            final File[] files = dir.listFiles(new CpuFileFilter());

            if (files != null) {
                // A null listing leaves n at 1, while an empty one gives 0.
                n = files.length;
            }

        } catch (Exception e) {

        }

        return n;
    }
}
