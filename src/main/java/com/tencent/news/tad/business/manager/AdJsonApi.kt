/*
 * Builds the ad request JSON from a loid array, a business code and a channel key, and resolves
 * that channel key.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告Json Api
 */
@Api
interface AdJsonApi {
    fun buildAdJson(loidSet: JSONArray, business: Int, channelKey: String): JSONObject
    fun getChannelKey(channel: IChannelModel?, channelKey: String?, ext: String?): String
}
