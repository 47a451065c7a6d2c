/*
 * Gson model of a topic weather payload; SerializedName maps the capitalized JSON keys, and Keep
 * stops shrinking from renaming the fields that Gson reads.
 */
package com.tencent.news.topic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.WeatherResp
import java.io.Serializable

@Keep
class TopicWeatherData(
   @SerializedName("EndTime") val endTime: String,
   @SerializedName("IsFixedCity") val isFixedCity: Boolean,
   @SerializedName("StartTime") val startTime: String,
   @SerializedName("WeatherInfo") val weatherInfo: WeatherResp
) : Serializable
