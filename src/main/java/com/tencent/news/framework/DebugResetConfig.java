package com.tencent.news.framework;

import com.tencent.news.utils.AppEnv;

/**
 * Debug setting (default preferences, "debug_reset_interval"): the reset interval of every
 * channel in seconds; -1 (unset) leaves the configured intervals in force.
 */
public final class DebugResetConfig {

    public static long getDebugResetInterval() {
        return AppEnv.getDefaultPrefs().getLong("debug_reset_interval", -1L);
    }
}
