package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.utils.LogUtils3

/**
 * Logs only the message, not the stack trace, and does not rethrow.
 */
internal suspend fun logWeatherDataError(e: Throwable) {
    LogUtils3.logError("PostHeaderWeather", "error : ${e.message}", null)

}
