package com.tencent.news.model.pojo

import com.tencent.news.utils.lang.CollectionUtils

/**
 * Works on a null receiver: the city becomes empty and both alarm codes render as "null".
 */
fun WeatherResp.Data?.uniqueKey(): String {
    val cityName = this?.city?.cityName ?: ""
    val firstAlarm = CollectionUtils.getFirst(this?.weather?.alarm)
    return "${cityName}${cityName}_${firstAlarm?.levelCode}_${firstAlarm?.typeCode}"
}
