/*
 * Top-level time helpers that each build a fresh SystemTimeProvider through defaultProvider and
 * forward to it. createCalendarTime takes milliseconds while formatTime and dateTimePattern take
 * seconds, and formatTime picks its pattern from dateTimePattern unless one is passed in.
 */
package com.tencent.news.core.platform

/**
 * 创建日历时间对象
 */
fun createCalendarTime(timeMillis: Long = currentTimeMillis()): CalendarFields {
    return defaultProvider().createCalendarTime(timeMillis = timeMillis)
}

/**
 * 格式化时间显示
 */
fun formatTime(timestamp: Long, dateTimeFormat: String = dateTimePattern(timestamp)): String {
    return defaultProvider().formatTime(timestamp, dateTimeFormat)
}

/**
 * 获取当前时间戳
 */
fun currentTimeMillis(): Long = defaultProvider().currentTimeMillis()

/**
 * 支持日期时间的各种展示模式
 */
fun dateTimePattern(timestamp: Long): String {
    val now = createCalendarTime()
    // ps: timestamp * 1000
    val time = createCalendarTime(timeMillis = timestamp * 1000)
    // Year is compared first, so the last day of one year against the first day of the next gives
    // the full pattern; the same year with dayOfYear 40 against 41 gives MM/dd HH:mm; only the
    // same day gives HH:mm.
    return when {
        now.year != time.year -> "yyyy/MM/dd HH:mm"
        now.dayOfYear != time.dayOfYear -> "MM/dd HH:mm"
        else -> "HH:mm"
    }
}
