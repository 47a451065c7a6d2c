package com.tencent.news.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Answers which activity is on top, as the app's environment config (UtilsInitializer) reports it.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Null before UtilsInitializer is set up, or when no activity is shown.
     */
    @Nullable
    public Activity getTopActivity() {
        UtilsInitializer.EnvConfig config = UtilsInitializer.getConfig();
        return config == null ? null : config.getTopActivity();
    }
}
