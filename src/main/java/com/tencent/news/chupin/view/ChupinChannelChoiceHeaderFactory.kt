/*
 * Supplies the header view for a channel page; the annotation registers this factory with the page
 * framework.
 */
package com.tencent.news.chupin.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(13)
class ChupinChannelChoiceHeaderFactory: ChannelPageFactory {
    /**
     * Builds a new header view on each call and does not read the channel model.
     */
    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return ChupinChannelChoiceHeaderView(context)
    }
}
