/*
 * Logs weather data failures under the PostHeaderWeather tag, recording only the exception
 * message.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.utils.LogUtils

internal suspend fun logWeatherDataError(e: Throwable) {
    LogUtils.logError("PostHeaderWeather", "error : ${e.message}", null)

}
