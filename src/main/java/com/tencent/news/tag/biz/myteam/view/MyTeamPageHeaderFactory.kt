/*
 * Builds the channel page header: each call returns a new MyTeamHeaderView tagged "header", and
 * the channel model argument is not read.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(3)
class MyTeamPageHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, channelModel: IChannelModel): PageContainer {
        return MyTeamHeaderView(context).apply {
            tag = "header"
        }
    }
}
