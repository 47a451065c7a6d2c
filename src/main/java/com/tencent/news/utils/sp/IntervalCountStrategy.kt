/*
 * Persists a count and a start time in SharedPreferences, and lets the count grow only while
 * intervalCheck(now, lastTime) returns true. When the check returns false, increment restarts the
 * count at 1 and stamps lastTime with the current time.
 */
package com.tencent.news.utils.sp

import android.content.SharedPreferences

/**
 * 按照设置的间隔时间统计次数
 */
class IntervalCountStrategy(var prefs: SharedPreferences, var key: String, var maxCount: Int, var intervalCheck: (Long, Long) -> Boolean) {

    private val countKey = "${key}_count_interval"
    private val timeKey = "${key}_time_interval"
    
    private var count = prefs.getInt(countKey, 0)

    var lastTime = prefs.getLong(timeKey, 0)
        private set

    fun isIntervalElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        return intervalCheck(currentTime, lastTime)
    }

    fun increment(): Boolean {
        if (isIntervalElapsed()) {
            count++
            prefs.edit().apply {
                putInt(countKey, count)
                apply()
            }
        } else {
            // A failed check starts a new window, so count 1 and the new lastTime are saved in one
            // edit.
            count = 1
            lastTime = System.currentTimeMillis()
            prefs.edit().apply {
                putInt(countKey, count)
                putLong(timeKey, lastTime)
                apply()
            }
        }
        return true
    }

    /**
     * 当前间隔内的次数是否已达到 [maxCount]
     */
    fun isLimitReached(): Boolean = getCount() >= maxCount

    fun getCount(): Int {
        // A stale count reads as 0, so a stored 5 with maxCount 3 reports no limit.
        return if (isIntervalElapsed()) {count} else {0}
    }

    /**
     * 清除计数与时间
     */
    fun clear(): Boolean {
        count = 0
        lastTime = 0
        prefs.edit().remove(countKey).remove(timeKey).apply()
        return true
    }
}
