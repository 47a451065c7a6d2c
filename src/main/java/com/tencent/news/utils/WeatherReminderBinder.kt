/*
 * Binds weather data to the reminder view and reports whether the view is visible after binding.
 */
package com.tencent.news.utils

import android.view.View
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.ui.view.CityWeatherReminderAnimView

object WeatherReminderBinder {
    fun bindWeatherReminder(animView: CityWeatherReminderAnimView, data: WeatherResp.WeatherData): Boolean {
        animView.bindData(data)
        return animView.visibility == View.VISIBLE
    }
}
