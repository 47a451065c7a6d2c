/*
 * Builds the morning-post header page for a channel; the channel model is ignored, and
 * registration happens through the RegPageHeader annotation.
 */
package com.tencent.news.biz.morningpost.view.header

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(7)
class MorningPostHeaderFactory : ChannelPageFactory {

    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return MorningPostHeader(context)
    }
}
