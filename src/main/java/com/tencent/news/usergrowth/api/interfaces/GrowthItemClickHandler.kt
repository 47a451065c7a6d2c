/*
 * Routable API that handles a click on an Item in a channel, with optional jump parameters and an
 * optional trace id.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface GrowthItemClickHandler {
    fun onItemClick(context: Context, item: Item, channelId: String, jumpParam: MutableMap<String?, String?>?, traceId: String?)
}
