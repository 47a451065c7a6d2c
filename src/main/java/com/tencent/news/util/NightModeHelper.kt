/*
 * Reacts to a system configuration change by comparing the system dark mode with the app theme. On
 * a mismatch it logs and asks the refresh service to refresh. In every case it broadcasts the new
 * state as a NightModeEvent.
 */
package com.tencent.news.util

import android.app.Activity
import android.content.res.Configuration
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.serivces.RefreshApi
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.theme.ThemeSettingsHelper

private fun handleSystemAutoNight(activity: Activity?, configuration: Configuration) {
    // Masking keeps only the night bits of uiMode, so other uiMode flags do not affect the
    // comparison.
    val nightModeValue = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val nowIsNightMode = nightModeValue == Configuration.UI_MODE_NIGHT_YES

    // Theme mode 1 is treated as night; any other value counts as day.
    val preIsNightMode = ThemeSettingsHelper.getStaticThemeMode() == 1
    // 系统深色模式与当前主题不一致时刷新
    if (nowIsNightMode != preIsNightMode) {
        LogUtils.logInfo("nightMode", "do handleSystemAutoNight activity:${activity?.javaClass?.simpleName}")
        // If no RefreshApi service is registered, the refresh is skipped without an error.
        Services.get(RefreshApi::class.java)?.onRefresh()
    }

    //通知全局刷新
    RxBus.getDefault().publish(NightModeEvent(nowIsNightMode))
}

fun onConfigurationChanged(activity: Activity?, newConfig: Configuration) {
    handleSystemAutoNight(activity, newConfig)
}
