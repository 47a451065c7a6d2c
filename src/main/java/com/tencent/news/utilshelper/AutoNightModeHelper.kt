/*
 * Stores whether the app follows the system's night mode as the int 1 or 0 in a private
 * shared-preferences file, and switches the app theme when the saved theme mode differs from the
 * current one. toggleAutoTheme flips the flag first and only then calls applySystemThemeIfChanged,
 * so the new flag is stored before the theme comparison runs.
 */
package com.tencent.news.utilshelper

import android.content.Context
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.theme.ThemeSettingsHelper

/**
 * 夜间模式跟随系统
 */
object AutoNightModeHelper {

    private const val SP_THEME_SETTING = "sp_theme_setting"
    private const val KEY_SYSTEM_AUTO_THEME = "setting_system_auto_theme"

    /**
     * 是否已开启夜间模式跟随系统
     */
    fun isAutoThemeEnabled(): Boolean {
        // When no flag has been stored yet, the saved theme setting is the fallback, so the result
        // is true only if that setting equals 1.
        val defaultVal = ThemeSettingsHelper.getInstance().savedThemeSetting
        return AppUtil.getSharedPreferences(SP_THEME_SETTING, Context.MODE_PRIVATE)
                .getInt(KEY_SYSTEM_AUTO_THEME, defaultVal) == 1
    }

    /**
     * 开启/关闭夜间模式跟随系统
     */
    fun setAutoThemeEnabled(enable: Boolean) {
        AppUtil.getSharedPreferences(SP_THEME_SETTING, Context.MODE_PRIVATE)
                .edit().putInt(KEY_SYSTEM_AUTO_THEME, if (enable) 1 else 0).apply()
        LogUtils.logInfo("nightMode", "夜间模式跟随系统 保存开关状态:$enable")
    }

    /**
     * 当前主题与读取到的主题不一致时切换主题，返回是否发生了切换
     */
    fun applySystemThemeIfChanged(): Boolean {
        val helper = ThemeSettingsHelper.getInstance()

        val nextTheme = helper.readSavedThemeMode()
        val currentTheme = helper.themeMode
        // A switch happens only on a mismatch: if themeMode is 0 and readSavedThemeMode returns 1,
        // autoChangeTheme2 receives 1 and true is returned.
        return if (currentTheme != nextTheme) {
            ThemeSettingUtils.autoChangeTheme2(helper, nextTheme)
            true
        } else {
            false
        }
    }

    /**
     * 关闭夜间模式跟随系统
     */
    fun disableAutoTheme() {
        setAutoThemeEnabled(false)
    }

    /**
     * 切换跟随系统开关，并在主题不一致时切换主题，返回是否发生了切换
     */
    fun toggleAutoTheme(): Boolean {
        setAutoThemeEnabled(!isAutoThemeEnabled())
        return applySystemThemeIfChanged()
    }
}
