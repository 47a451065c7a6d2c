/*
 * Wraps a java.util.Calendar set to a millisecond instant and reads its fields on every access, in
 * the default time zone.
 */
package com.tencent.news.core.platform

import java.util.Calendar
import java.util.Locale

/**
 * 日历时间
 */
class CalendarTime(timeMillis: Long) : CalendarFields {

    /**
     * calendar is public and mutable, so changing its time through this property changes what
     * year, dayOfYear and hourOfDay return.
     */
    val calendar = Calendar.getInstance(Locale.CHINA).also { calendar ->
        calendar.timeInMillis = timeMillis
    }

    override val year: Int get() = calendar.get(Calendar.YEAR)

    override val dayOfYear: Int get() = calendar.get(Calendar.DAY_OF_YEAR)

    override val hourOfDay: Int get() = calendar.get(Calendar.HOUR_OF_DAY)
}
