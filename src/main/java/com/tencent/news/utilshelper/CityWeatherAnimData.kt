/*
 * Gson-mapped, serializable city weather key and animation value; absent JSON fields stay empty
 * strings.
 */
package com.tencent.news.utilshelper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用于多地天气，单个城市的天气动画配置
 */
data class CityWeatherAnimData(
        @SerializedName("city_weather_key")
        var cityWeatherKey: String = "",

        @SerializedName("weather_anim_android")
        var weatherAnim: String = ""
) : Serializable {
    companion object {
        /**
         * Fixed so stored instances keep deserializing after edits.
         */
        private const val serialVersionUID: Long = -1875804801
    }
}
