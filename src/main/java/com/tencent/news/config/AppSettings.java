package com.tencent.news.config;

import android.content.SharedPreferences;

import com.tencent.news.shareprefrence.PrefsHelper;

/**
 * Switches of the home page's exit, push and update flows, kept in the "sp_config" file. Each
 * reads its stored value; nothing is switched off until it is stored so.
 */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PrefsHelper.getConfigPrefs();
    }

    public boolean isFloatViewDisabled() {
        return prefs().getBoolean("setting_float_view_disabled", false);
    }

    /** Back on the home page exits at once, without the exit tip or push prompt. */
    public boolean isDirectExit() {
        return prefs().getBoolean("setting_direct_exit", false);
    }

    public boolean isExitPushDialogOn() {
        return prefs().getBoolean("setting_exit_push_dialog_on", true);
    }

    /** The push check box's first state in the push setting dialog. */
    public boolean isPushChecked() {
        return prefs().getBoolean("setting_push_checked", true);
    }

    public boolean isUpdateCheckEnabled() {
        return prefs().getBoolean("setting_update_check_enabled", true);
    }

    public void setUpdateCheckEnabled(boolean enabled) {
        PrefsHelper.applyEditor(prefs().edit().putBoolean("setting_update_check_enabled", enabled));
    }

    /** The update dialog waits for its next show time (SpConfig.getUpdateDialogNextTime). */
    public boolean isUpdateDialogLimited() {
        return prefs().getBoolean("setting_update_dialog_limited", false);
    }
}
