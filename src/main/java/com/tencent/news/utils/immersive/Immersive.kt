/*
 * Applies a host's full-screen and light-status-bar choices to a window's system UI flags. A
 * cached config value chooses between overwriting all the flags and toggling only these three
 * bits.
 */
package com.tencent.news.utils.immersive

import android.view.View
import android.view.Window
import com.tencent.news.utils.AppEnv

/**
 * Evaluated once on first access, then cached for the process.
 */
private val immersiveLazy = lazy { AppEnv.getConfig().getBooleanConfig("status_immersive_flag_append_mode", true) }

/**
 * 是否使用追加模式设置沉浸式标志位
 */
val isAppendModeEnabled get() = immersiveLazy.value


/**
 * 通过 setSystemUiVisibility 设置沉浸式
 */
fun ImmersiveHelper.ImmersiveHost?.applyImmersiveMode(window: Window) {
    if (this == null) return

    if (!isAppendModeEnabled) {
        val uiOption = (if (isFullScreenMode) View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        else 0) or (if (isFullScreenMode) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        else 0) or (if (isStatusBarLightMode) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else 0)
        // Replaces the whole flag set, so any flag set elsewhere is cleared.
        window.decorView.systemUiVisibility = uiOption
        return
    }
    // Append mode changes only these three bits and keeps every other flag.
    setSystemUiFlag(window.decorView, isFullScreenMode, View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    setSystemUiFlag(window.decorView, isFullScreenMode, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    setSystemUiFlag(window.decorView, isStatusBarLightMode, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
}

/**
 * 位运算 设置 systemUiVisibility
 */
fun setSystemUiFlag(view: View?, flag: Boolean, option: Int) {
    if (view == null) return
    view.systemUiVisibility = if (flag) {
        view.systemUiVisibility or option
    } else {
        view.systemUiVisibility and option.inv()
    }
}
