package com.tencent.bugly.common.utils;

import android.content.Context;

import com.tencent.rmonitor.base.meta.BaseInfo;

/**
 * The application context Bugly and RMonitor work with: the one set, else RMonitor's application.
 */
public class ContextUtil {

    private static volatile Context globalContext;

    public static void setGlobalContext(Context context) {
        globalContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getGlobalContext() {
        Context context = globalContext;
        return context != null ? context : BaseInfo.app;
    }
}
