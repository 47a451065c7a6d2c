/*
 * Fetches weather data from a background runnable, drops alarms that are too weak or already
 * shown, and queues a reminder tip through a conflict checker. The runnable calls the fetch
 * service and passes the result to shouldSkipReminder. Only then does it create a single
 * TipsConflictChecker, whose action shows the tip and clears itself. Skip decisions read the last
 * saved wrapper from a private SharedPreferences file keyed by uniqueKey, plus a count store.
 * recordReminder writes both, so repeats are only caught for data that went through it.
 */
package com.tencent.news.ui.menusetting.tips

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.model.pojo.uniqueKey
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.weather.api.WeatherFetchApi
import com.tencent.news.weather.api.WeatherReminderLevel
import com.tencent.news.weather.model.WeatherDataWrapper
import com.tencent.news.weather.utils.WeatherLog

object WeatherReminderTaskManager {
    /**
     * Non-null only while a tip waits to be shown. The null check below keeps a later fetch from
     * stacking a second checker, and the checker's action resets it to null.
     */
    private var checker: TipsConflictChecker? = null

    private val requestWeatherDataTask: Runnable by lazy {
        Runnable {
            if (!WeatherFetchApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The callback ends early when the wrapper or its weatherData is null, so every step
            // after it works on non-null data.
            Services.get(WeatherFetchApi::class.java, "_default_impl_", null)?.fetchWeatherData { weatherData: WeatherDataWrapper? ->
                val weatherDataWrapper = weatherData?.takeIf {
                    it.weatherData != null
                } ?: run {
                    WeatherLog.logInfo("WeatherReminderTaskManager", "数据出错，本次天气任务结束")
                    return@fetchWeatherData
                }
                if (shouldSkipReminder(weatherDataWrapper.weatherData)) {
                    WeatherLog.logInfo("WeatherReminderTaskManager", "不满足限制条件")
                    return@fetchWeatherData
                }

                checker ?: run {
                    TipsConflictChecker("天气提醒小条-", ignoreHomeVisibility = true).apply {
                        // Stops the checker and drops the reference after showing, so the next
                        // fetch can create a fresh one.
                        action = action@{
                            showReminder(weatherDataWrapper)
                            stop()
                            checker = null
                        }
                        start()
                        scheduleCheck()
                    }.let {
                        checker = it
                    }
                }
            }
        }
    }

    @Synchronized
    fun scheduleTask() {
        // Hides any current tip and removes the fetch runnable from TaskBridge callbacks. Being
        // synchronized keeps concurrent calls from interleaving these two steps.
        dismissReminder()
        TaskBridge.getInstance().removeCallbacks(requestWeatherDataTask)
    }

    private val preferences: SharedPreferences?
        get() = AppUtil.getSharedPreferences("WEATHER_REMINDER_SP_NAME", Context.MODE_PRIVATE)

    private fun loadWeatherData(data: WeatherResp.Data): WeatherDataWrapper? {
        // A missing key yields an empty string, and a failed parse becomes null through
        // runCatching. isAlreadyReminded treats either result as not yet reminded.
        val json = preferences?.getString(data.uniqueKey(), "")
        return runCatching {
            GsonProvider.getGsonInstance().fromJson(json, WeatherDataWrapper::class.java)
        }.getOrNull()
    }

    private val frequency: SpUtils.CountLimitStore by lazy {
        SpUtils.CountLimitStore(1)
    }

    private fun isAlreadyReminded(data: WeatherResp.Data, reminder: WeatherResp.Reminder): Boolean {
        val loadedData = loadWeatherData(data) ?: return false
        val reminderValid = CollectionUtils.getOrNull(loadedData.weatherData.getWeather()?.getAlarm(), 0) ?: return false
        val cityName = loadedData.weatherData.getCity()?.getCityName()
        val address = data.getCity()?.getCityName()

        // Two null names count as the same city. For example, a stored Beijing alarm with typeCode
        // 07 against a new Beijing 07 reaches true, while a new Shanghai 07 returns false.
        if (cityName != address) {
            return false
        }
        if (reminderValid.typeCode != reminder.typeCode ) {
            return false
        }
        WeatherLog.logInfo("WeatherReminderTaskManager", "已经提醒过了")
        return true
    }

    private fun hasCachedData(data: WeatherResp.Data?): Boolean {
        return preferences?.getString(data?.uniqueKey(), "")?.isNotBlank() ?: false
    }

    //主动检测是否需要跳过本次提醒
    private fun shouldSkipReminder(data: WeatherResp.Data?): Boolean {
        val reminder = data?.getWeather()?.getAlarm()?.let {
            CollectionUtils.getOrNull(it, 0)
        } ?: return true

        // A non-numeric levelCode becomes 0, so a value such as "abc", or any level under
        // BlueLevel, is skipped.
        if ((reminder.levelCode.toIntOrNull() ?: 0) < WeatherReminderLevel.BlueLevel.level) {
            WeatherLog.logInfo("WeatherReminderTaskManager", "低于2级，无需提醒")
            return true
        }

        // With no cached data the reminder is shown and the count store is never consulted. With
        // cached data, it is shown only while the count limit is not exceeded and the cached city
        // or alarm type differs.
        return if (hasCachedData(data)) {
            if (frequency.isExceeded("WEATHER_REMINDER").not()) {
                data?.let {
                    isAlreadyReminded(it, reminder)
                } ?: true
            } else {
                // Once the frequency limit no longer allows a reminder, the reminder is skipped and
                // the stored weather records are kept for later duplicate checks.
                true
            }
        } else {
            false
        }
    }

    fun recordReminder(weatherData: WeatherDataWrapper) {
        // Saving under the same uniqueKey that hasCachedData and loadWeatherData read is what lets
        // later fetches detect a repeat.
        saveWeatherData(weatherData)
        frequency.record("WEATHER_REMINDER")
    }

    private fun saveWeatherData(item: WeatherDataWrapper) {
        preferences?.edit()?.putString(item.weatherData.uniqueKey(), GsonProvider.getGsonInstance().toJson(item))?.apply()
    }
}
