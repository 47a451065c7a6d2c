/*
 * Keeps two counters in separate private SharedPreferences files, one for general history and one
 * for long-video history. Each counter is compared against its own RDConfig threshold. The record
 * methods either add one or reset the counter to zero. The should methods turn true once the
 * stored count exceeds the threshold.
 */
package com.tencent.news.ui.favorite.history

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil

/**
 * 同步本地历史记录到服务端的配置
 * 本地 和 长视频本地历史记录使用不同的SP存储
 */
object HistorySyncPrefs {

    @JvmStatic
    fun shouldSyncLocalHistory(): Boolean {
        val serverHistory = AppUtil.getSharedPreferences("sp_history_sync_server", Context.MODE_PRIVATE)
        // The comparison is strictly greater-than. With a threshold of 3, sync is due only at a
        // count of 4; with a threshold of 0, a single increment is enough.
        return serverHistory.getInt("key_history_sync", 0) >
                RDConfig.getInt("history_sync_server_count", 0)
    }

    @JvmStatic
    fun shouldSyncLongVideoHistory(): Boolean {
        val serverHistory = AppUtil.getSharedPreferences("sp_long_video_history_sync_server", Context.MODE_PRIVATE)
        return serverHistory.getInt("key_long_video_history_sync", 0) >
                RDConfig.getInt("long_video_history_sync_server_count", 0)
    }

    /**
     * recordViewed、reset
     */
    @JvmStatic
    fun recordSyncCount(increment: Boolean) {
        val serverHistorySp = AppUtil.getSharedPreferences("sp_history_sync_server", Context.MODE_PRIVATE)
        val count = serverHistorySp.getInt("key_history_sync", 0)
        // If increment is true, a count of 5 becomes 6; if it is false, the count resets to 0
        // whatever its value.
        val setCount = if (increment) count + 1 else 0
        serverHistorySp.edit().putInt("key_history_sync", setCount).apply()
    }

    /**
     * recordViewed、reset
     */
    @JvmStatic
    fun recordLongVideoSyncCount(increment: Boolean) {
        val serverHistorySp = AppUtil.getSharedPreferences("sp_long_video_history_sync_server", Context.MODE_PRIVATE)
        val count = serverHistorySp.getInt("key_long_video_history_sync", 0)
        // Uses the same add-or-reset rule as recordSyncCount, but on the long-video file and key.
        val setCount = if (increment) count + 1 else 0
        serverHistorySp.edit().putInt("key_long_video_history_sync", setCount).apply()
    }

}
