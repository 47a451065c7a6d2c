package com.tencent.news.weather.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.WeatherResp
import java.io.Serializable

/**
 * 服务器返回的天气情况和城市信息,新版本
 *
 * @param cityInfo 城市信息
 * @param weather 天气情况
 */
data class WeatherDataNew(
    @SerializedName("city")
    var cityInfo: CityInfo,
    var weather: WeatherResp.WeatherData?
): Serializable
