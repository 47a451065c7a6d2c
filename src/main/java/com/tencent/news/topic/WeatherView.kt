/*
 * Callback target of TopicWeatherPresenter that shows weather results and toggles an item's empty
 * state.
 */
package com.tencent.news.topic

import com.tencent.news.model.pojo.Item
import com.tencent.news.weather.model.WeatherDataWrapper

interface WeatherView {
    fun showWeather(wrapper: WeatherDataWrapper?)
    fun updateItemState(isShowEmptyState: Boolean, item: Item?)
}
