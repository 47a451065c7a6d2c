package com.tencent.turingfd.sdk.base;

import android.content.Context;

/**
 * The application context the SDK works with; read under this class's lock.
 */
public class AppContextHolder {

    public static Context context;

    public static void setContext(Context appContext) {
        synchronized (AppContextHolder.class) {
            context = appContext == null ? null : appContext.getApplicationContext();
        }
    }
}
