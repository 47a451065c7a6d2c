/*
 * Declares a routed API that takes string key and value pairs for weather reporting and upload.
 */
package com.tencent.news.weather.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeatherReportApi {
    fun reportWeather(key: String, value: String)
    fun uploadE(key: String, value: String)
}
