package com.lanvenex.aiagent.base.utils;

import android.content.Context;

/**
 * Holds the application context that the SDK's entry points hand in, for classes that have none of their own.
 */
public class AppContextHolder {

    private static volatile Context sAppContext;

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
