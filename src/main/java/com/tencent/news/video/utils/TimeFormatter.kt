/*
 * Formats a duration as a clock string, reusing one StringBuilder and Formatter per instance, so
 * calls on the same instance share that buffer.
 */
package com.tencent.news.video.utils

import java.util.Formatter
import java.util.concurrent.TimeUnit

/**
 * 时间格式化工具类，输出 `mm:ss` 或 `h:mm:ss`。
 */
class TimeFormatter {
    private val builder = StringBuilder()
    private val formatter = Formatter(builder)

    /**
     * 将时长格式化为 `mm:ss` 或 `h:mm:ss`。
     *
     * @param timeValue 时间数值。
     * @param unit 时间单位，默认为毫秒。
     * @return 格式化后的字符串。
     */
    @JvmOverloads
    fun formatDuration(timeValue: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): String =
        run {
            // The Formatter appends to the shared builder, so the previous result must be cleared
            // first.
            builder.setLength(0)
            val totalSeconds = unit.toSeconds(timeValue)
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            // Hours are not wrapped: 90061 s gives 25:01:01, while 3599 s gives 59:59.
            val hours = totalSeconds / 3600
            if (hours > 0) {
                formatter.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                formatter.format("%02d:%02d", minutes, seconds)
            }
            builder.toString()
        }
}
