/*
 * Wraps an Item as a topic weather list cell, parsing item.extraData as JSON into TopicWeatherData
 * when it is built and reporting TopicLayouts.weatherCell as its view type.
 */
package com.tencent.news.topic

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.Item

class TopicWeatherCell(item: Item) : NewsListItem(item){

    var weatherData: TopicWeatherData?

    init {
        weatherData = GsonProvider2.getGson().fromJson(item.extraData, TopicWeatherData::class.java)
    }

    override fun getViewType(): Int  = TopicLayouts.weatherCell

    override fun getMaxCount(): Int  = 28

}
