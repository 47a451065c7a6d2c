package com.vivo.push.restructure;

import android.content.Context;

/**
 * The push SDK's entry: one per process; it keeps the application context it is started with,
 * which its requests read (a request names the package it comes from).
 */
public final class PushSdk {
    private static final PushSdk INSTANCE = new PushSdk();

    private volatile Context context;

    private PushSdk() {
    }

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK with the host's context (the application context is kept).
     */
    public void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public Context getContext() {
        return this.context;
    }
}
