/*
 * Provides weather fetching to other modules through the Service annotation, passing each argument
 * unchanged to WeatherDataFetcher, which resolves the area, sends the request and caches results.
 */
package com.tencent.news.weather

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.menusetting.tips.WeatherReminderTaskManager
import com.tencent.news.weather.api.WeatherFetchApi
import com.tencent.news.weather.loader.WeatherDataFetcher
import com.tencent.news.weather.model.WeatherDataWrapper

/**
 * 天气服务具体实现
 *
 * 通过 @Service 的方式，给其他业务提供
 */
@Service
class WeatherServiceImpl : WeatherFetchApi {

    override fun fetchWeatherData(
        adCode: String,
        fromScene: String,
        startTime: String,
        endTime: String,
        callback: ((WeatherDataWrapper?) -> Unit)?
    ) {
        WeatherDataFetcher.fetchWeather(adCode, fromScene, startTime, endTime, callback)
    }

    /**
     * Implemented only by calling WeatherReminderTaskManager.scheduleTask.
     */
    override fun cancelReminder() {
        WeatherReminderTaskManager.scheduleTask()
    }
}
