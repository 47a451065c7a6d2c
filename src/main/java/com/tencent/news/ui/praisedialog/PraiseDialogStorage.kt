/*
 * Persists the like count, the favourite count and the last shown version code in one private
 * preferences file, so these values survive restarts.
 */
package com.tencent.news.ui.praisedialog

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

/** 好评引导弹窗的 SharedPreferences 读写。 */
object PraiseDialogStorage {

    private const val SP_RATIO = "praise_dialog_frequency"

    @JvmStatic
    fun getPrefs(): SharedPreferences = AppUtil.getSharedPreferences(SP_RATIO, Context.MODE_PRIVATE)

    @JvmStatic
    fun getZanCount(): Int = getPrefs().getInt("zan", 0)

    @JvmStatic
    fun incrementZan() {
        // Reads the current value and then writes that value plus one; apply updates the in-memory
        // value at once and writes to disk asynchronously.
        getPrefs().edit().putInt("zan", getZanCount() + 1).apply()
    }

    @JvmStatic
    fun clearZan() {
        // Once the key is removed, getZanCount falls back to its default of 0.
        getPrefs().edit().remove("zan").apply()
    }

    @JvmStatic
    fun getCollectCount(): Int = getPrefs().getInt("collect", 0)

    @JvmStatic
    fun incrementCollect() {
        getPrefs().edit().putInt("collect", getCollectCount() + 1).apply()
    }

    /** 清除收藏计数。 */
    @JvmStatic
    fun clearCollect() {
        getPrefs().edit().remove("collect").apply()
    }

    @JvmStatic
    fun getVersion(): Int = getPrefs().getInt("version", 0)

    @JvmStatic
    fun saveVersion() {
        // Stores the full startup version code, which DayLimitGuard divides by ten when it
        // compares versions.
        getPrefs().edit().putInt("version", AppEnv.getStartupVersionCode()).apply()
    }
}
