/*
 * Tracks, per storage key, the calendar day on which its data was last stamped, so callers can
 * drop stored data once a new day starts. clearIfNewDay reads the stored day key and compares it
 * with currentDayKey. On a change it removes the key and writes today's value; a missing or
 * unparsable stamp is only initialised.
 */
@file:JvmName("DataTimestamp")

package com.tencent.news.core.extension

import com.tencent.news.core.platform.createCalendarTime
import com.tencent.news.core.platform.currentTimeMillis
import com.tencent.news.core.platform.getSecondaryLogger
import com.tencent.news.core.platform.api.AppStorage
import com.tencent.news.core.platform.api.appStorage

/**
 * 自然日变更时清空 key 对应的存储数据并记录新的日期；hour 大于 0 时仅在当天该小时之后清空
 *
 * @return 是否已清空
 */
fun clearIfNewDay(key: String, hour: Int = 0): Boolean {
    val storage = appStorage
    val storedTimestamp = readStoredTimestamp(storage, key)
    val todayTimestamp = currentDayKey()

    // On first use there is no stamp yet, so it records today and reports that nothing was
    // cleared.
    if (storedTimestamp <= 0) {
        storeTimestamp(storage, key, todayTimestamp)
        return false
    }

    // With hour set, a day change seen before that hour is deferred, so clearing waits until the
    // given hour on the new day.
    if (hour > 0) {
        val currentTime = createCalendarTime()
        val currentHour = currentTime.hourOfDay
        if (currentHour < hour) {
            return false
        }
    }

    return if (todayTimestamp != storedTimestamp) {
        getSecondaryLogger()?.warn(
            "clearDataTimestamp",
            "数据表：$key，自然日变更：$storedTimestamp->$todayTimestamp，清空时间戳",
        )
        storage.remove(key)
        storeTimestamp(storage, key, todayTimestamp)
        true
    } else {
        false
    }
}

/**
 * 距离上一次加载的时间
 *
 * @return 距离上一次加载的时间
 */
fun elapsedSince(startTimeStamp: Long): Long {
    return currentMillis() - startTimeStamp
}

/**
 * 获取当前时间戳
 *
 * @return 当前时间戳
 */
fun currentMillis(): Long {
    return currentTimeMillis()
}

/**
 * 获取当前天的时间戳：年份 * 1000 + 当年第几天
 *
 * @return 当前天的时间戳
 */
fun currentDayKey(): Int {
    val now = createCalendarTime()
    // For example, day 45 of year Y gives Y*1000+45; dayOfYear stays below 1000, so keys never
    // collide across years.
    return now.year * 1000 + now.dayOfYear
}

fun readStoredTimestamp(storage: AppStorage, key: String): Int {
    return storage.get(key, "data_timestamp_key", "").toIntOrNull() ?: 0
}

fun storeTimestamp(storage: AppStorage, key: String, timestamp: Int) {
    storage.put(key, "data_timestamp_key", timestamp.toString())
}
