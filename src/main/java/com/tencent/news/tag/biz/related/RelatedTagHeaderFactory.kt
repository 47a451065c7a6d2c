/*
 * Supplies the registered page header: each createPage call builds a new RelatedTagVideoHeaderView
 * and passes it the channel model through setPageData, which fills the tag name and wires the
 * close button, before returning it.
 */
package com.tencent.news.tag.biz.related

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(11)
class RelatedTagHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, channelModel: IChannelModel): PageContainer {
        val header = RelatedTagVideoHeaderView(context)
        header.setPageData(channelModel)
        return header
    }
}
