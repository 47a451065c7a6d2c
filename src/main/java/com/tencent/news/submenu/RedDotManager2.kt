/*
 * Stores per-channel red dot counters in the qn_channel_reddot SharedPreferences, with dot data
 * supplied by the injected infoProvider. Repeat counts and consume times are keyed by
 * buildRedDotKey, so they start over whenever a dot's type, time window, span or repeat limit
 * changes. 724Live values and guide text are keyed by channel id alone. Writes use apply, so they
 * reach disk asynchronously.
 */
package com.tencent.news.submenu

import android.content.SharedPreferences
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.utils.AppUtil

/**
 * 红点频次管理
 */
class RedDotManager2(
    private val infoProvider: (channelId: String) -> IRedDotInfo?,
    private val timeProvider: (() -> Long)? = null,
) {
    private val prefs: SharedPreferences
        get() = AppUtil.getSharedPreferences("qn_channel_reddot", 0)

    /**
     * An injected clock, if given, takes precedence over the wall clock; both give seconds.
     */
    private fun currentTimeSeconds(): Long =
        timeProvider?.invoke() ?: (System.currentTimeMillis() / 1000)

    fun getRedDotInfo(channelId: String): IRedDotInfo? = infoProvider(channelId)

    /**
     * 生成频道唯一键（包含时间段）
     */
    fun buildRedDotKey(channelId: String): String {
        // Without info the key is empty, so every such channel shares the bare repeat_ and
        // consume_ entries.
        val info = getRedDotInfo(channelId) ?: return ""
        // Types 0 and 1, and negative types, add no prefix; for example, type 2, channel c, times
        // 100 to 200, span 5 and repeat 3 give type2_c_100_200_5_3.
        val prefix = if (info.dotType > 0 && 1 != info.dotType) {
            "type${info.dotType}_"
        } else ""
        return "$prefix${channelId}_${info.startTime}_${info.endTime}_${info.showingSpan}_${info.repeatTimes}"
    }

    /**
     * 获取红点详细描述
     */
    fun describeRedDot(channelId: String): String {
        val info = getRedDotInfo(channelId) ?: return ""
        val showType = when (info.dotType) {
            0 -> ""
            1 -> "红点"
            2 -> "气泡"
            3 -> "动画"
            4 -> "724Live"
            else -> "其他-${info.dotType}"
        }
        val fmt = java.text.SimpleDateFormat("yyyyMMdd/HH:mm", java.util.Locale.CHINA)
        // startTime and endTime are in seconds, so they are scaled to milliseconds before
        // formatting.
        val timeRange = "${fmt.format(info.startTime * 1000L)} - ${fmt.format(info.endTime * 1000L)}"
        val tag724 = if (4 == info.dotType) {
            "724live红点，上次消费key=${getLive724Consume(channelId)}"
        } else ""
        return "$showType $channelId $timeRange，已消费 ${getRepeatCount(channelId)}/${info.repeatTimes} 次, $tag724"
    }

    // ===== 重复次数管理 =====

    fun getRepeatCount(channelId: String): Int =
        prefs.getInt("repeat_${buildRedDotKey(channelId)}", 0)

    fun recordRepeat(channelId: String) {
        val key = "repeat_${buildRedDotKey(channelId)}"
        // Reads the current count and writes count plus one; the count is not capped at
        // repeatTimes here.
        prefs.edit().putInt(key, getRepeatCount(channelId) + 1).apply()
    }

    // ===== 时间管理 =====

    fun getConsumeTime(channelId: String): Long =
        prefs.getLong("consume_${buildRedDotKey(channelId)}", 0L)

    fun saveConsumeTime(channelId: String) {
        prefs.edit().putLong("consume_${buildRedDotKey(channelId)}", currentTimeSeconds()).apply()
    }

    // ===== 724Live 管理 =====

    fun saveLive724Consume(channelId: String) {
        val info = getRedDotInfo(channelId) ?: return
        prefs.edit().putString("live724_consume_$channelId", info.dotNumber.toString()).apply()
    }

    fun saveLive724Show(channelId: String) {
        val info = getRedDotInfo(channelId) ?: return
        prefs.edit().putString("live724_show_$channelId", info.dotNumber.toString()).apply()
    }

    fun getLive724Consume(channelId: String): String? {
        // Returns null when the channel has no dot info, even if a value was stored earlier.
        if (getRedDotInfo(channelId) == null) return null
        return prefs.getString("live724_consume_$channelId", null)
    }

    fun getLive724Show(channelId: String): String? {
        if (getRedDotInfo(channelId) == null) return null
        return prefs.getString("live724_show_$channelId", null)
    }

    // ===== 频道引导 =====

    /**
     * Keeps the text of the dot a channel is about to show (its word, else its number) for the
     * guide logs; removeDotInfo drops it again.
     */
    fun saveDotInfo(channelId: String, info: IRedDotInfo) {
        prefs.edit().putString("guide_$channelId", info.dotWord ?: info.dotNumber ?: "").apply()
    }

    fun getGuideText(channelId: String?): String = prefs.getString("guide_$channelId", null) ?: ""

    fun removeDotInfo(channelId: String) {
        prefs.edit().remove("guide_$channelId").apply()
    }
}
