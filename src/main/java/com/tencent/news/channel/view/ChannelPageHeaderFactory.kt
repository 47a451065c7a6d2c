/*
 * Annotated with RegPageHeader(9). This factory builds a ChannelPageHeader from the context only
 * and ignores the channel model.
 */
package com.tencent.news.channel.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(9)
class ChannelPageHeaderFactory : ChannelPageFactory {

    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return ChannelPageHeader(context)
    }
}
