/*
 * Fetches hot-spot articles and weather through a lazily built HotSpotApi. Article responses are
 * cut to at most two items, with their images prefetched. A null response becomes an empty list
 * rather than null.
 */
package com.tencent.news.appwidget.hotspot.repo

import com.tencent.news.appwidget.hotspot.model.HotSpotNews
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.utilshelper.ImageLoaderUtils

object HotSpotRepo {

    private val api by lazy { HotSpotApi() }

    // Keeps the first two items and prefetches their images.
    private fun getTopItems(news: HotSpotNews?): List<Item> {
        if (news == null) {
            return emptyList()
        }
        return news.newslist.take(2).map {
            ImageLoaderUtils.prefetchImage(it.singleImageUrl)
            return@map it
        }
    }

    suspend fun getHotSpotArticle(): List<Item>? {
        val result = api.getHotSpotArticle()
        return getTopItems(result)
    }


    suspend fun getWeather(): WeatherResp? {
        val params = buildMap {
            // This is the only parameter the weather request sends.
            put("from_scene", "3")
        }
        return api.getWeather(params.toMap())
    }


}
