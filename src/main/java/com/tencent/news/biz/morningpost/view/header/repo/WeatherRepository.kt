/*
 * Supplies weather responses for an area code as a Flow.
 */
package com.tencent.news.biz.morningpost.view.header.repo

import com.tencent.news.model.pojo.WeatherResp
import kotlinx.coroutines.flow.Flow

interface WeatherRepository {
    fun fetchWeather(adcode: String): Flow<WeatherResp>
}
