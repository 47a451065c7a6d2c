package com.tencent.bugly.proguard;

import android.content.Context;

/**
 * The environment Bugly works in: the application context it was started with.
 */
public class BuglyEnv {

    private static volatile BuglyEnv instance;

    public final Context context;

    private BuglyEnv(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new BuglyEnv(context.getApplicationContext());
        }
    }

    /**
     * The environment; null before init.
     */
    public static BuglyEnv get() {
        return instance;
    }
}
