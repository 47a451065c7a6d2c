/*
 * Turns main-looper message logging on and off in debug builds only, writing each dispatched
 * message at warning level under one tag.
 */
package com.tencent.news.system.applifecycle;

import android.os.Looper;
import android.util.Log;
import android.util.LogPrinter;

import com.tencent.news.utils.AppUtil;

public class MainLooperLogger {

    public LogPrinter logPrinter;

    public void enableMessageLogging() {
        if (AppUtil.isDebugMode()) {
            // The printer is created once and reused on later enables.
            if (logPrinter == null) {
                logPrinter = new LogPrinter(Log.WARN, "bgMainLooper");
            }
            Looper.getMainLooper().setMessageLogging(logPrinter);
        }
    }

    public void disableMessageLogging() {
        if (AppUtil.isDebugMode()) {
            Looper.getMainLooper().setMessageLogging(null);
        }
    }
}
