/*
 * Decides whether the current time of day falls inside one of two time windows read from RDConfig,
 * one for video limiting and one for P2P/PCDN. Each window is parsed on first use into four
 * integers (start hour, start minute, end hour, end minute) and cached in a field. The check
 * itself is delegated to DateUtils2 with the current time in seconds.
 */
package com.tencent.news.video.preload

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.text.DateUtils2
import java.util.Calendar
import kotlin.jvm.JvmStatic

object PreloadConfig {
    private var p2pTimeRange: List<Int> = mutableListOf()
    private var videoLimitTimeRange: List<Int> = mutableListOf()

    @JvmStatic
    fun isVideoLimitTime(): Boolean {

        // An empty cache is treated as not yet loaded, so an unset or empty config key is read
        // again on every call.
        if (videoLimitTimeRange.isEmpty()) {
            videoLimitTimeRange = parseTimeRange("video_limit_time_since_7050")
        }
        return isInTimeRange(videoLimitTimeRange)
    }

    fun isP2pPcdnTime(): Boolean {
        if (p2pTimeRange.isEmpty()) {
            p2pTimeRange = parseTimeRange("p2p_pcdn_config")
        }
        return isInTimeRange(p2pTimeRange)
    }

    /**
     * 判断当前时间是否在指定的时间段内
     * @param timeRange 开始小时、开始分钟、结束小时、结束分钟，不足4项时返回false
     */
    private fun isInTimeRange(timeRange: List<Int>?): Boolean {
        // Only the first four entries are used; any further entries are ignored.
        return if (timeRange == null || timeRange.size < 4) {
            false
        } else {
            isTimeInWindow(timeRange[0], timeRange[1], timeRange[2], timeRange[3])
        }
    }

    private fun isTimeInWindow(
            startHour: Int, startMinute: Int,
            endHour: Int, endMinute: Int
    ): Boolean {
        val now = Calendar.getInstance()
        // DateUtils2.isInTimeRange takes epoch seconds, so the milliseconds are divided down here.
        val nowSeconds: Long = now.timeInMillis / 1000
        return DateUtils2.isInTimeRange(nowSeconds, startHour, startMinute, endHour, endMinute)
    }

    /**
     * 解析以 - 分隔的时间配置
     */
    private fun parseTimeRange(key: String): List<Int> {
        val result = mutableListOf<Int>()
        val timeCfg = RDConfig.getString(key)
        if (timeCfg.isEmpty()) {
            return result
        } else {
            // For example, "1-30-5-0" becomes [1, 30, 5, 0]; a piece that is not an integer makes
            // toInt throw NumberFormatException to the caller.
            timeCfg.split("-").forEachIndexed { _, s ->
                result.add(s.toInt())
            }
        }
        return result
    }
}
