/*
 * Router API with one call that applies a theme mode through a ThemeSettingsHelper, which may be
 * null.
 */
package com.tencent.news.settings

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.utils.theme.ThemeSettingsHelper

@Api
interface ThemeSettingsApi {
    fun applyTheme(themeSettingsHelper: ThemeSettingsHelper?, themeMode: Int)
}
