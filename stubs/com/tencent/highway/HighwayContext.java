package com.tencent.highway;

import android.content.Context;

/**
 * Stand-in for the highway upload engine's global context holder: keeps the application context it
 * is given.
 */
public final class HighwayContext {

    private static volatile Context context;

    private HighwayContext() {
    }

    public static void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }

    public static Context getContext() {
        return context;
    }
}
