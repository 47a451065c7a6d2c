/*
 * Always builds a plain ThingHeaderView, whatever the channel model, and is annotated with header
 * id 2, while the card header uses id 5.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(2)
class ThingHeaderViewFactory : ChannelPageFactory {

    override fun createPage(context: Context, channelModel: IChannelModel): PageContainer {
        return ThingHeaderView(context)
    }
}
