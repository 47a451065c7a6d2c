package com.tencent.news.weather.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.weather.model.WeatherDataWrapper

/**
 * 天气拉取相关接口
 */
@Api
interface WeatherFetchApi {

    /**
     * 拉取天气数据接口，并缓存
     *
     * @param adCode 如果为空则为本地位置
     * @param fromScene 来源
     * @param startTime 请求参数
     * @param endTime 请求参数
     *
     * @param callback 结果回调，失败时回调 null
     */
    fun fetchWeatherData(
        adCode: String = "",
        fromScene: String = WeatherScene.Generic.getScene(),
        startTime: String = "",
        endTime: String = "",
        callback: ((WeatherDataWrapper?) -> Unit)? = null
    )

    /**
     * 取消天气提醒
     */
    fun cancelReminder()
}
