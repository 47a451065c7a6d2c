/*
 * Holds a city's name and ad code, which Gson fills from the cname and adcode keys.
 */
package com.tencent.news.weather.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 服务器返回的城市数据
 *
 * @param cityName 城市名称
 * @param adCode adCode
 */
data class CityInfo(
    @SerializedName("cname")
    var cityName: String,
    @SerializedName("adcode")
    var adCode: String
): Serializable{
    companion object {
        /**
         * A fixed serialization version keeps saved instances readable after this class changes.
         */
        private const val serialVersionUID = -187767831987L
    }
}
