/*
 * Meets the repository contract by handing each adcode straight to a WeatherDataSource, which is a
 * new instance by default but can be injected.
 */
package com.tencent.news.biz.morningpost.view.header.repo

import com.tencent.news.biz.morningpost.view.header.source.WeatherDataSource
import com.tencent.news.model.pojo.WeatherResp
import kotlinx.coroutines.flow.Flow

class WeatherRepositoryImpl(private val dataSource: WeatherDataSource = WeatherDataSource()) :
    WeatherRepository {
    override fun fetchWeather(adcode: String): Flow<WeatherResp> {
        return dataSource.startFetch(adcode)
    }
}
