/*
 * Builds a page header container for a channel model by looking up a ChannelPageFactory in
 * PageHeaderRegistry.
 */
@file:JvmName("PageHeaderUtils")

package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getInt70

fun createHeader(
    model: IChannelModel,
    pageContext: PageContext2
): PageContainer? {
    // If no creator comes back for the key, the function returns null and no header is created.
    val creator = invokeSafely(PageHeaderRegistry.creators, model.getInt70())
    return creator?.createPage(pageContext.getContext(), model)
}
