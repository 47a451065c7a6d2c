/*
 * Fetches weather data for a time range and hands it to an optional callback.
 * fetchTopicWeatherData looks up a TagPageNavigator, enters the "scene_weather" monitor module,
 * and gets a code from the navigator through openTagPageWithIndex or openTagPicker, depending on
 * isTopicScene. The code arrives asynchronously in realFetchTopicWeatherData. That method falls
 * back to getPageTitle() when the code is blank, then requests WeatherScene.TOPIC weather through
 * WeatherFetchApi.
 */
package com.tencent.news.addon

import android.content.Context
import com.tencent.news.biz_724.api.service.TagPageNavigator
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.weather.api.WeatherFetchApi
import com.tencent.news.weather.api.WeatherScene
import com.tencent.news.weather.model.WeatherDataWrapper

object EventWeatherModuleConfig {

    private const val TAG = "EventWeatherModuleConfig"

    fun fetchTopicWeatherData(
        context: Context,
        startTime: String,
        endTime: String,
        isTopicScene: Boolean,
        callback: ((WeatherDataWrapper?) -> Unit)?) {
        // The interface check throws before any lookup. If Services.get returns null, the call
        // ends quietly before the monitor module is entered.
        if (!TagPageNavigator::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val navigator = Services.get(TagPageNavigator::class.java, "_default_impl_", null) ?: return
        logWarn(TAG, "拉取数据，fetchData")
        // Every path that enters "scene_weather" should leave it; a blank code and a completed
        // fetch call leaveModule here.
        QNPMonitor.enterModule("scene_weather")
        if (isTopicScene) {
            navigator.openTagPageWithIndex(context) {
                realFetchTopicWeatherData(navigator, it, startTime, endTime, callback)
            }
        } else {
            // The picker path passes 5 and an empty second lambda. Only the first lambda leads on
            // to the weather request.
            navigator.openTagPicker(context, 5, {
                realFetchTopicWeatherData(navigator, it, startTime, endTime, callback)
            }, {

            })
        }
    }

    private fun realFetchTopicWeatherData(
        navigator: TagPageNavigator,
        code: String?,
        startTime: String,
        endTime: String,
        callback: ((WeatherDataWrapper?) -> Unit)?
    ) {
        // Falls back to the cached code when no location code was resolved
        val realCode = if (code.isNullOrBlank()) {
            navigator.getPageTitle()
        } else {
            code
        }
        logWarn(TAG, "定位结束，拉天气数据，定位Code=$code, 缓存Code=$realCode")
        // Blank here means both the supplied code and the fallback were empty. For example, code =
        // null and getPageTitle() = "" stops before any network request.
        if (realCode.isBlank()) {
            //没有拿到定位数据
            QNPMonitor.leaveModule("scene_weather")
            return
        }
        if (!WeatherFetchApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val weatherFetchApi = Services.get(WeatherFetchApi::class.java, "_default_impl_", null) ?: return
        weatherFetchApi.fetchWeatherData(
            realCode, WeatherScene.TOPIC.scene, startTime, endTime
        ) { weatherDataWrapper ->
            if (weatherDataWrapper == null || weatherDataWrapper.weatherData?.getWeather()?.getWeatherIcon() == null) {
                cacheWeatherData(null)
                logInfo(TAG, "网络数据错误，请求用的address code=$realCode")
                QNPMonitor.leaveModule("scene_weather")
            } else {
                cacheWeatherData(weatherDataWrapper)
                callback?.invoke(weatherDataWrapper)
                logWarn(TAG, "网络请求成功请求用的address code=$realCode")
                QNPMonitor.leaveModule("scene_weather")
            }
        }
    }

    private fun cacheWeatherData(data: WeatherDataWrapper?) {
        // Currently a no-op.
    }

    /**
     * Both loggers prefix the tag with the weather module prefix and differ only in log level.
     */
    private fun logInfo(tag: String, desc: String) {
        LogFacade.info(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, desc)
    }

    private fun logWarn(tag: String, desc: String) {
        LogFacade.warnMessage(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, desc)
    }
}
