package com.tencent.news.biz.tag724.view

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 获取友好时间显示，精确到分钟
 */
fun formatDisplayTime(time: Long): String {
    // Non-positive timestamps give an empty string.
    if (time <= 0) return ""

    val nowCalendar = Calendar.getInstance()
    val nowYear = nowCalendar.get(Calendar.YEAR)
    val nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR)
    val thenCalendar = Calendar.getInstance()
    thenCalendar.setTimeInMillis(time)
    val thenYear = thenCalendar.get(Calendar.YEAR)
    val thenDay = thenCalendar.get(Calendar.DAY_OF_YEAR)

    return when {
        // Days are compared by DAY_OF_YEAR only within the same year, so dates from the same day of
        // another year fall through to the full date. Example: 23 Jan 2023 seen on 24 Jan 2024
        // shows as "2023年01月23日".
        nowYear == thenYear && nowDay == thenDay + 1 -> {
            buildString {
                append("昨天")
                append(" ")
                append(SimpleDateFormat("HH:mm", Locale.CHINA).format(time))
            }
        }

        nowYear == thenYear && nowDay == thenDay -> {
            SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
        }

        nowYear == thenYear && nowDay == thenDay - 1 -> {
            buildString {
                append("明天")
                append(" ")
                append(SimpleDateFormat("HH:mm", Locale.CHINA).format(time))
            }
        }

        // Other years show only the date and drop the time.
        nowYear != thenYear -> {
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(time)
        }

        else -> SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(time)
    }
}

/**
 * Alias of formatDisplayTime.
 */
fun formatTime(itemTime: Long) = formatDisplayTime(itemTime)
