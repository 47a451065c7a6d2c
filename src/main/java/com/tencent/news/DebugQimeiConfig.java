package com.tencent.news;

import com.tencent.news.utils.AppEnv;

/**
 * Debug-build overrides of the device id (qimei) that the debug panel keeps in the default
 * preferences, next to the other debug switches; empty when none is set.
 */
public final class DebugQimeiConfig {

    public static final String KEY_DEBUG_QIMEI = "debug_qimei";

    public static final String KEY_DEBUG_QIMEI36 = "debug_qimei36";

    private DebugQimeiConfig() {
    }

    /** The qimei to use instead of the SDK's one, or "". */
    public static String getDebugQimei() {
        return AppEnv.getDefaultPrefs().getString(KEY_DEBUG_QIMEI, "");
    }

    /** The 36-character qimei to use instead of the stored one, or "". */
    public static String getDebugQimei36() {
        return AppEnv.getDefaultPrefs().getString(KEY_DEBUG_QIMEI36, "");
    }
}
