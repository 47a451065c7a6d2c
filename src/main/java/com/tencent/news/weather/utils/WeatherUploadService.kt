/*
 * Implements WeatherReportApi by delegating to WeatherLog: uploadE logs at info level and
 * reportWeather at warning level.
 */
package com.tencent.news.weather.utils

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.weather.api.WeatherReportApi

@Service
class WeatherUploadService : WeatherReportApi {
    override fun uploadE(tag: String, msg: String) {
        WeatherLog.logInfo(tag, msg)
    }

    override fun reportWeather(tag: String, msg: String) {
        WeatherLog.logWarn(tag, msg)
    }
}
