package com.tencent.bugly.proguard;

import android.content.Context;

/**
 * Stand-in for the set-up of the Bugly crash service's components (its crash handlers, native
 * library and upload channel). Nothing is installed: it only records that it ran.
 */
public class ComponentInit {

    private static volatile boolean initialized;

    public static void init(Context context, Object options) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
