/*
 * Keeps the morning-post header state. setData stores header data, and startFetchWeatherData runs
 * the weather request and stores its progress in state.
 */
package com.tencent.news.biz.morningpost.view.header

import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.biz.morningpost.view.header.repo.WeatherRepository
import com.tencent.news.biz.morningpost.view.header.repo.WeatherRepositoryImpl
import com.tencent.news.model.pojo.tag.TagHeaderModel
import kotlinx.coroutines.Job

class MorningPostHeaderViewModel(
    initialState: MorningPostHeaderState,
) : MavericksViewModel<MorningPostHeaderState>(initialState) {

    /**
     * The repository is created on the first getWeatherRepo call and reused afterwards.
     */
    private val weatherRepoLazy = lazy { WeatherRepositoryImpl() }

    fun getWeatherRepo(): WeatherRepository {
        return weatherRepoLazy.value
    }

    /** 设置头部数据 */
    fun setData(data: TagHeaderModel.TagHeaderData?) = setState {
        copy(headerData = data)
    }

    /** 开始请求天气 */
    fun startFetchWeatherData(articleId: String): Job = getWeatherRepo().fetchWeather(articleId).execute {
        copy(weatherRequest = it)
    }
}
