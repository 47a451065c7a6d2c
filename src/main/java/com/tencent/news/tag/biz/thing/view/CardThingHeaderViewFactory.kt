/*
 * Builds the card-style header view for a channel page: the hot-tab variant when the channel model
 * has flag 187 set, and the plain card header otherwise. Its header id 5 is the id
 * ListHeaderWidgetFactory looks up.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader
import com.tencent.news.qnchannel.api.isFlag187Set

@RegPageHeader(5)
class CardThingHeaderViewFactory : ChannelPageFactory {

    override fun createPage(context: Context, channelModel: IChannelModel): PageContainer {
        return if (channelModel.isFlag187Set()) {
            CardThingHeaderView4HotTab(context)
        } else {
            CardThingHeaderView(context)
        }
    }
}
