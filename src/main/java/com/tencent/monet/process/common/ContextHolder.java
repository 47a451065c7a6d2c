package com.tencent.monet.process.common;

import android.content.Context;

/**
 * The application context that Monet was started with (MonetSdk.init).
 */
public final class ContextHolder {

    private static volatile Context sContext;

    private ContextHolder() {
    }

    public static void initialize(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
