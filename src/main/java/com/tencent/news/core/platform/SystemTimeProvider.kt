/*
 * JVM implementation of TimeProvider backed by Calendar, SimpleDateFormat and
 * System.currentTimeMillis.
 */
package com.tencent.news.core.platform

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用 [SimpleDateFormat] 处理格式化，[Calendar] 处理日历时间
 */
class SystemTimeProvider : TimeProvider {

    /**
     * Unlike formatTime, timeMillis is already in milliseconds and is passed on unchanged.
     */
    override fun createCalendarTime(timeMillis: Long): CalendarFields {
        return CalendarTime(timeMillis = timeMillis)
    }

    override fun formatTime(timestamp: Long, dateTimeFormat: String): String {
        // timestamp is in seconds, so 90 becomes 90000 ms; a new SimpleDateFormat per call uses
        // the default locale and time zone, and an invalid pattern makes its constructor throw
        // IllegalArgumentException.
        val date = Date(timestamp * 1000)
        val sdf = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
        return sdf.format(date)
    }

    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
