/*
 * Sends weather info and warning logs through LogFacade, prefixing each tag with the weather
 * module's prefix so its entries share one tag root.
 */
package com.tencent.news.weather.utils

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import kotlin.jvm.JvmStatic

object WeatherLog {

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        LogFacade.info(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        LogFacade.warn(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, msg)
    }
}
