package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.sp.FrequencySp;

/**
 * Values of the home page's update, app-store and exit prompts, kept in the "sp_config" file.
 */
public final class SpConfig {

    private SpConfig() {
    }

    private static SharedPreferences prefs() {
        return PrefsHelper.getConfigPrefs();
    }

    private static void apply(SharedPreferences.Editor editor) {
        PrefsHelper.applyEditor(editor);
    }

    /** 1 when a downloaded update is offered for install at once. */
    public static int getAutoInstallMode() {
        return prefs().getInt("sp_auto_install_mode", 0);
    }

    /** Whether back on the home page may offer the push prompt; on unless stored off. */
    public static boolean isExitPushDialogEnabled() {
        return prefs().getBoolean("sp_exit_push_dialog_enabled", true);
    }

    public static void setPushSettingSaved(Boolean saved) {
        apply(prefs().edit().putBoolean("sp_push_setting_saved", saved != null && saved));
    }

    public static void setAutoDownloadStarted(int started) {
        apply(prefs().edit().putInt("sp_auto_download_started", started));
    }

    /** The day (FrequencySp.getTodayString) the app-store count last rose; empty before. */
    public static String getAppStoreDate() {
        return prefs().getString("sp_app_store_date", "");
    }

    public static int getAppStoreCount() {
        return prefs().getInt("sp_app_store_count", 0);
    }

    /** Stores the count with today's date, so the count rises at most once a day. */
    public static void setAppStoreCount(int count) {
        apply(prefs().edit().putInt("sp_app_store_count", count)
                .putString("sp_app_store_date", FrequencySp.getTodayString()));
    }

    public static void setMainRunning(boolean running) {
        apply(prefs().edit().putBoolean("sp_main_running", running));
    }

    /** Seconds since the epoch before which the update dialog is not shown again; 0 before. */
    public static long getUpdateDialogNextTime() {
        return prefs().getLong("sp_update_dialog_next_time", 0L);
    }

    public static void setUpdateDialogNextTime(long seconds) {
        apply(prefs().edit().putLong("sp_update_dialog_next_time", seconds));
    }

    public static void setUpdateDialogShown(boolean shown) {
        apply(prefs().edit().putBoolean("sp_update_dialog_shown", shown));
    }
}
