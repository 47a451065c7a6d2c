package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.utils.AppEnv;

/**
 * The preference files the app reads while it starts.
 */
public class BootStartupPrefs {

    /**
     * Names of the preference files read during start-up (config, first-run state, privacy, push
     * switch and install tracking), besides the default preferences.
     */
    public static final String[] BOOT_PREFS = {
            "sp_config", "sp_init_app", "sp_privacy", "sp_push_switch", "sp_tn_install_track"
    };

    /**
     * Loads the start-up preference files from disk now (the boot runs this on a worker thread
     * first), so the first reads on the main thread find them in memory instead of waiting for the
     * disk.
     */
    public static void warmUpBootPrefs() {
        warmUp(AppEnv.getDefaultPrefs());
        for (String name : BOOT_PREFS) {
            warmUp(PrefsHelper.getPrefs(name, 0));
        }
    }

    private static void warmUp(SharedPreferences prefs) {
        if (prefs != null) {
            // Any read waits until the file is loaded.
            prefs.contains("");
        }
    }
}
