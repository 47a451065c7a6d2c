/*
 * Mavericks state for night mode: whether the theme mode equals 1, and whether automatic theme
 * switching is enabled.
 */
package com.tencent.news.ui

import com.airbnb.mvrx.MavericksState
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.utilshelper.AutoNightModeHelper

data class NightModeState(
    val isNightMode: Boolean = ThemeSettingsHelper.getInstance().themeMode == 1,
    val followSys: Boolean = AutoNightModeHelper.isAutoThemeEnabled(),
) : MavericksState
