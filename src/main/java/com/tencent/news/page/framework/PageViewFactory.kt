/*
 * Builds a page view for a channel by using its getInt30 value as the key into BottomViewRegistry.
 * It returns null when no provider is found or the lookup fails.
 */
@file:JvmName("PageViewFactory")

package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getInt30

fun createPageView(channelModel: IChannelModel, pageContext: PageContext2): PageViewHost? {
    return invokeSafely(BottomViewRegistry.creators, channelModel.getInt30())?.createView(pageContext.getContext(), channelModel)
}
