/*
 * Writes Android debug-level log lines only while the network delegate reports debug mode, and
 * reads that flag afresh on every call.
 */
package com.tencent.renews.network.utils;

import android.util.Log;

import com.tencent.renews.network.NetworkHolder;

/**
 * 调试日志，仅在开关打开时输出
 */
public class DebugLog {
    public static boolean isDebugEnabled() {
        return NetworkHolder.getDelegate().isDebugMode();
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }
}
