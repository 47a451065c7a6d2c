/*
 * Bundles weather data with its city and a timestamp as one Serializable value.
 */
package com.tencent.news.weather.model

import com.tencent.news.model.pojo.WeatherResp
import java.io.Serializable

/**
 * 带时间戳和城市信息的天气数据类。
 */
data class WeatherDataWrapper(var timeStamp: Long, var cityInfo: CityInfo, var weatherData: WeatherResp.Data): Serializable {
    companion object {
        /**
         * Pins the Java serialization version for this class.
         */
        private const val serialVersionUID = -187767831988L
    }
}
