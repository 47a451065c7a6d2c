/*
 * Builds the inner team header for a channel page, registered with RegPageHeader under the value
 * 4.
 */
package com.tencent.news.tag.biz.innerteam.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(4)
class InnerTeamHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, channelModel: IChannelModel): PageContainer {
        // Each call makes a new header from the context alone and tags its view with the string
        // "header".
        return InnerTeamHeader(context).also { it.tag = "header" }
    }
}
