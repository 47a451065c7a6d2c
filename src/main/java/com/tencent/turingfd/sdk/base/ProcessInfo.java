package com.tencent.turingfd.sdk.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;

/**
 * Which process the SDK runs in: 0 in the app's main process (whose name is the package name),
 * NOT_MAIN_PROCESS elsewhere, NO_CONTEXT before the SDK has a context.
 */
public class ProcessInfo {

    public static final int NOT_MAIN_PROCESS = -10002;
    public static final int NO_CONTEXT = -10001;

    public static int getType() {
        Context context;
        synchronized (AppContextHolder.class) {
            context = AppContextHolder.context;
        }
        if (context == null) {
            return NO_CONTEXT;
        }
        String name = processName();
        if (name == null || context.getPackageName().equals(name)) {
            return 0;
        }
        return NOT_MAIN_PROCESS;
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return length <= 0 ? null : new String(buffer, 0, end, "UTF-8").trim();
        } catch (Throwable t) {
            return null;
        }
    }
}
