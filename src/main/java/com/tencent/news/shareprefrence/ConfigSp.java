package com.tencent.news.shareprefrence;

/**
 * The app's config preferences ("sp_config").
 */
public final class ConfigSp {

    private ConfigSp() {
    }

    /** Loads the file into memory, so later reads on the main thread do not wait on disk. */
    public static void preload() {
        PrefsHelper.getConfigPrefs().getAll();
    }
}
