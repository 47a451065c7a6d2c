package com.tencent.news.kkvideo.detail.longvideo.player

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay

private val prefsLazy = lazy {
    AppUtil.getSharedPreferences("sp_video_controller", Context.MODE_PRIVATE)
}

private fun getPrefs(): SharedPreferences = prefsLazy.value

/**
 * Read once when the file loads; after that it changes only through saveSkipEnabled.
 */
private var skipEnabled: Boolean = readSkipFromPrefs()

private val listeners = mutableListOf<((Boolean) -> Unit)?>()

fun isSkipEnabled(): Boolean {
    // Reads prefs directly, so it can differ from the cached value until a save happens; defaults
    // to true.
    return getPrefs().getBoolean("skip", true)
}

fun getSkipEnabledCache(): Boolean = skipEnabled

fun getListeners(): MutableList<((Boolean) -> Unit)?> = listeners

// 外部入口
fun setSkipEnabled(enabled: Boolean) {
    saveSkipEnabled(enabled)
}

fun onSkipToggled(enabled: Boolean) {
    showSkipToast(enabled)
}

// ----------------- 内部实现 -----------------

private fun readSkipFromPrefs(): Boolean {
    val prefs = getPrefs()
    return prefs.getBoolean("skip", true)
}

private fun saveSkipEnabled(enabled: Boolean) {
    // 通知所有监听器
    listeners.forEach { listener ->
        listener?.invoke(enabled)
    }

    skipEnabled = enabled

    val editor = getPrefs().edit()
    // apply writes asynchronously; the cache above is what reflects the change right away.
    editor.putBoolean("skip", enabled).apply()
}

private fun showSkipToast(enabled: Boolean) {
    val message = if (enabled) "已开启跳过片头片尾" else "已关闭跳过片头片尾"
    TipDisplay.showToast(message)
}
