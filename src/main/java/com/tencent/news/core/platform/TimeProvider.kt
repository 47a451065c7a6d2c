/*
 * Platform time contract: calendar fields, pattern formatting and the current millisecond clock.
 */
package com.tencent.news.core.platform

/**
 * 时间接口提供者
 */
interface TimeProvider {

    fun createCalendarTime(timeMillis: Long): CalendarFields

    fun formatTime(timestamp: Long, dateTimeFormat: String): String

    fun currentTimeMillis(): Long
}
