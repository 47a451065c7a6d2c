package com.tencent.rtcengine.core.utils.network;

import android.content.Context;

/**
 * The RTC engine's holder of the device's network state; init gives it the application context
 * whose connectivity it follows.
 */
public final class NetworkStateManager {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    private Context context;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
