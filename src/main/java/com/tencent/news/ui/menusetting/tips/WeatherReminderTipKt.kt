/*
 * Checks weather data and shows or dismisses the type-1103 weather reminder through the default
 * TipManagerApi. showReminder validates the data first, dismisses any reminder already up, passes
 * the wrapper to the tip in a Bundle, and records the reminder only when the tip manager reports
 * that it was displayed.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.tips.api.TipManagerApi
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.weather.model.WeatherDataWrapper
import com.tencent.news.weather.utils.WeatherLog

fun dismissReminder() {
    // If the service lookup returns null, the call does nothing.
    Services.get(TipManagerApi::class.java, "_default_impl_", null)?.dismiss(1103)
}

/**
 * 这里主要校验一下数据是不是正常的
 */
fun isValidWeatherData(data: WeatherResp.Data): Boolean {
    val cityName = data.getCity()?.getCityName()
    // Only the first alarm is consulted; if reminder ends up null, levelName and typeName are null
    // and the check fails.
    val reminder: WeatherResp.Reminder? = CollectionUtils.safeGet(data.getWeather()?.getAlarm(), 0)
    val levelName = reminder?.levelName
    val typeName = reminder?.typeName
    val weatherLink = data.getWeather()?.getWeatherLink()
    // City name, alarm level, alarm type and weather link must all be non-blank.
    return cityName.isNullOrBlank().not() && levelName.isNullOrBlank().not() && typeName.isNullOrBlank().not() && weatherLink.isNullOrBlank().not()
}

fun showReminder(wrapper: WeatherDataWrapper) {
    val data = wrapper.weatherData
    if (!isValidWeatherData(data)) {
        WeatherLog.logInfo("WeatherReminderTipFragment", "天气校验数据不合法")
        return
    }
    // Any type-1103 reminder already showing is dismissed before the new one is requested.
    dismissReminder()
    val display = Services.get(TipManagerApi::class.java, "_default_impl_", null)?.showTip(
        ActivityMonitor.getCurrentAliveActivity(), 1103,
        Bundle().also {
            // The same wrapper is stored under both keys.
            it.putSerializable("weather_data", wrapper)
            it.putSerializable("weather_data_new", wrapper)
        }) ?: false
    if (!display) {
        return
    }
    WeatherLog.logInfo("WeatherReminderTipFragment", "天气提醒展示成功")
    WeatherReminderTaskManager.recordReminder(wrapper)
}
