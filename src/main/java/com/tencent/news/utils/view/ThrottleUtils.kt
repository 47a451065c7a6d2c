package com.tencent.news.utils.view

import kotlin.math.abs

object ThrottleUtils {
    /**
     * 记录每个 key 上次执行 action 时的时间戳(ms)
     */
    private val lastRunTimes = mutableMapOf<String, Long>()

    /**
     * 在 intervalMs 时间内仅第一次调用 action 有效，其它调用因为本次调用与上次调用时间间隔小于 intervalMs 而被忽略
     */
    @JvmStatic
    fun runThrottled(key: String, intervalMs: Long, action: () -> Unit) {
        val now = System.currentTimeMillis()
        val last = lastRunTimes[key] ?: 0L
        // abs lets the action run again when the clock moves backwards by more than intervalMs; an
        // unseen key compares against 0, so it runs.
        if (abs(last - now) > intervalMs) {
            lastRunTimes[key] = now
            action()
        }
    }
}
