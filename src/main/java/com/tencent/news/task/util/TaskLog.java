/*
 * Gates Android logging on TaskBridge's logger: the error, debug and warn helpers write at their
 * level only while isMonitorEnabled() returns true, and otherwise drop the message.
 */
package com.tencent.news.task.util;

import android.util.Log;

import com.tencent.news.task.entry.TaskBridge;

public class TaskLog {

    public static boolean isEnabled() {
        return TaskBridge.getLogger().isMonitorEnabled();
    }

    public static void error(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isEnabled()) {
            Log.w(tag, msg);
        }
    }
}
