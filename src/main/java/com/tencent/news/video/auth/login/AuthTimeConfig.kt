/*
 * Supplies two auth timings in milliseconds: a two-hour token validity, used as the refresh
 * period, and a ten-minute minimum gap between refreshes.
 */
package com.tencent.news.video.auth.login

import java.util.concurrent.TimeUnit

object AuthTimeConfig {
    private val tokenValidMillis: Long = TimeUnit.HOURS.toMillis(2L)
    private val scheduleDelayMillis: Long = TimeUnit.MINUTES.toMillis(10L)
    @JvmStatic
    fun getScheduleDelayMillis(): Long {
        return scheduleDelayMillis
    }

    @JvmStatic
    fun getTokenValidMillis(): Long {
        return tokenValidMillis
    }
}
