/*
 * Builds a string key from a weather response's city and first alarm.
 */
package com.tencent.news.model.pojo

import com.tencent.news.utils.lang.CollectionUtils

fun WeatherResp.Data?.uniqueKey(): String {
    val cityName = this?.getCity()?.getCityName() ?: ""
    val firstAlarm = CollectionUtils.first(this?.getWeather()?.getAlarm())
    // For example, city "A" with levelCode 2 and typeCode 5 gives "AA_2_5". An absent alarm gives
    // "null" in both code slots.
    return "${cityName}${cityName}_${firstAlarm?.levelCode}_${firstAlarm?.typeCode}"
}
