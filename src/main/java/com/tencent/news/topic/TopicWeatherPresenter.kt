/*
 * Drives a WeatherView: it requests location and fetches topic weather for the stored city and
 * area. Call setCity and setArea before fetchWeather, or their current values are sent.
 */
package com.tencent.news.topic

import android.content.Context
import com.tencent.news.addon.EventWeatherModuleConfig
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.location.LocationRequester
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services

class TopicWeatherPresenter(private var context: Context, private var view: WeatherView) {
    private var city: String = ""
    private var area: String = ""

    fun setCity(city: String) {
        this.city = city
    }

    fun setArea(area: String) {
        this.area = area
    }

    fun requestLocation(item: Item?) {
        // context must be a LifeCycleBaseActivity or this cast throws; the view shows the empty
        // state when the callback reports false.
        Services.get(LocationRequester::class.java)?.requestLocationWithRationale(context as LifeCycleBaseActivity, 5, {
            view.updateItemState(!it,item)
        }, true)
    }

    fun fetchWeather(fixedCity: Boolean) {
        EventWeatherModuleConfig.fetchTopicWeatherData(context, city, area, fixedCity) {
            view.showWeather(it)
            view.updateItemState(false, null)
        }
    }

}
