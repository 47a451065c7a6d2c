/*
 * Persists live-entrance state per item id in a private SharedPreferences file: an integer show
 * count and an entered flag. Each key is a fixed prefix joined to the id. Absent keys read as 0
 * and false, and writes go through apply, which commits asynchronously.
 */
package com.tencent.news.ui.liveentrance

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

/**
 * 本地保存有限次数展示的信息
 */
object LiveEntranceStore {
    /**
     * Looked up again on every access instead of being cached in a field.
     */
    @JvmStatic
    val sharedPrefs: SharedPreferences
        get(): SharedPreferences =
            AppUtil.getSharedPreferences("live_entrance_sp", Context.MODE_PRIVATE)

    /**
     * 展示次数
     */
    @JvmStatic
    fun getShowCount(cmdId: String): Int = sharedPrefs.getInt("live_show" + cmdId, 0)

    /**
     * 增加已展示次数
     */
    @JvmStatic
    fun incrementShowCount(cmdId: String) {
        // Stores the current count plus one, so a stored 2 becomes 3 and an absent key becomes 1.
        sharedPrefs.edit().putInt("live_show" + cmdId, getShowCount(cmdId) + 1)
            .apply()
    }

    /**
     * 进入
     */
    @JvmStatic
    fun isEntered(cmdId: String): Boolean =
        sharedPrefs.getBoolean("live_entered" + cmdId, false)

    /**
     * 标记已进入
     */
    @JvmStatic
    fun markEntered(cmdId: String) {
        // No method here clears this flag, so once it is set the picker skips this id.
        sharedPrefs.edit().putBoolean("live_entered" + cmdId, true).apply()
    }
}
