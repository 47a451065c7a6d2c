package com.tencent.news.qnrouter

import android.content.Context
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Static entry points for route requests that open an item.
 */
object ItemRouter {

    @JvmStatic
    fun requestForItemChannel(context: Context, item: IRoutableItem?, channel: String?): ComponentRequest =
        RouterFacade.requestForItemChannel(context, item, channel)

    @JvmStatic
    fun requestForItemChannelType(context: Context, item: IRoutableItem?, channel: String?, recommendType: Int): ComponentRequest =
        RouterFacade.requestForItemChannelType(context, item, channel, recommendType)

    @JvmStatic
    fun build(context: Context, item: IRoutableItem?, channel: String?, recommendType: Int): ComponentRequest =
        RouterFacade.build(context, item, channel, recommendType)

    @JvmStatic
    fun build(context: Context, item: IRoutableItem?, channel: String?, schemaFrom: String, recommendType: Int): ComponentRequest =
        RouterFacade.build(context, item, channel, schemaFrom, recommendType)
}
