package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens Bugly's preference files; a shared one is opened for reading by several processes.
 */
public class PrefsProvider {

    private static final PrefsProvider instance = new PrefsProvider();

    public static PrefsProvider getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    public SharedPreferences getSharedPreferences(Context context, String name, boolean multiProcess) {
        int mode = multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        return context.getSharedPreferences(name, mode);
    }
}
