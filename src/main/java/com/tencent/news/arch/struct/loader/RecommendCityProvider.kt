/*
 * Reads the stored recommend-city name, finds the channel with that name in the recommend_city
 * tab, and returns its city ad code as text. If any lookup step yields null, or the code is blank,
 * it returns an empty string.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.service.Services

/**
 * Provides the ad code of the recommend city
 */
object RecommendCityProvider {

    fun getRecommendCityCode(): String {
        val channelName = Services.get(ChannelManager::class.java)?.storage?.recommendCity ?: ""
        val channelModel = Services.instance().get(ChannelManager::class.java)
            ?.data?.findChannelInTab("recommend_city", channelName)
        val cityCode = channelModel?.city?.adCode?.toString()
        if (!cityCode.isNullOrBlank()) {
            return cityCode
        }
        return ""
    }
}
