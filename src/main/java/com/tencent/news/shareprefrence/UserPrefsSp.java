package com.tencent.news.shareprefrence;

/**
 * The user's config preferences ("sp_config_user", PrefsHelper.getUserConfigString's file).
 */
public final class UserPrefsSp {

    private UserPrefsSp() {
    }

    /** Loads the file into memory, so later reads on the main thread do not wait on disk. */
    public static void preload() {
        PrefsHelper.getPrefs("sp_config_user", 0).getAll();
    }
}
