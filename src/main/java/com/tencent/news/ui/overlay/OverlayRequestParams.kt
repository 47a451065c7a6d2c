/*
 * Builds the common JSON for popup requests. It holds an adcode object and, when one is given, the
 * channel. The adcode object has three codes: one from the GPS city, one from the recommended city
 * channel, and one from the first visible user channel. Any code that cannot be found becomes an
 * empty string, so the field is still sent.
 */
package com.tencent.news.ui.overlay

import com.tencent.news.location.LocationManager2
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.getChannelData
import com.tencent.news.submenu.getChannelInfo
import org.json.JSONObject

object OverlayRequestParams {
    fun getAdCodes(): JSONObject {
        val gps = LocationManager2.getInstance().validCity?.adCode.orEmpty()
        val channelStorage = Services.get(ChannelManager::class.java)?.storage
        val channel = channelStorage?.recommendCity.orEmpty()
        val recommend = getChannelInfo("recommend_city", channel)?.city?.adCode?.toString().orEmpty()
        // It picks the first user channel that the storage reports as visible; with no such
        // channel, the lookup below runs on an empty string.
        val current = getChannelData()?.userChannels?.firstOrNull { channelStorage?.isChannelVisible(it) == true }
        val city = ChannelDataHelper.findChannelInfo(current.orEmpty())?.city?.adCode?.toString().orEmpty()
        return JSONObject()
                .put("gps_adcode", gps.takeIf { it != "Unknown" }.orEmpty())
                .put("recommend_adcode", recommend)
                .put("channel_adcode", city)
    }

    fun buildParams(channel: String?): JSONObject {
        return JSONObject().apply {
            put("adcode", getAdCodes())
            channel?.let { put("channel", it) }
        }
    }
}
