/*
 * Read-only year, day-of-year and hour-of-day view of a point in time.
 */
package com.tencent.news.core.platform

/**
 * 日历字段接口
 */
interface CalendarFields {
    val year: Int

    val dayOfYear: Int

    val hourOfDay: Int
}
