package com.tencent.news.appwidget.hotspot.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp

/**
 * What one widget update shows: the top hot-spot articles (none when the fetch failed) and the
 * local weather.
 */
class HotSelectionWidgetEntity(news: List<Item>?, val weatherResp: WeatherResp?) {
    val news: List<Item> = news.orEmpty()
}
