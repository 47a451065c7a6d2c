/*
 * As the service implementation of ThemeSettingsApi, it forwards each request to apply a theme,
 * with the helper and mode unchanged, to ThemeSettingUtils.changeTheme2.
 */
package com.tencent.news.utilshelper

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.settings.ThemeSettingsApi
import com.tencent.news.utils.theme.ThemeSettingsHelper

/**
 * 主题切换时交由 ThemeSettingUtils 处理
 */
@Service
class ThemeSettingChangeListener : ThemeSettingsApi {

    override fun applyTheme(helper: ThemeSettingsHelper?, mode: Int) {
        ThemeSettingUtils.changeTheme2(helper, mode)
    }
}
