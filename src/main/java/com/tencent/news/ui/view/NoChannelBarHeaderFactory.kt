/*
 * Channel page factory, registered with @RegPageHeader(0), that always returns a new
 * DefaultNoChannelBarHeaderView for the context and ignores the channel model.
 */
package com.tencent.news.ui.view

import android.content.Context

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader
import com.tencent.news.page.framework.ChannelPageFactory

@RegPageHeader(0)
class NoChannelBarHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return DefaultNoChannelBarHeaderView(context)
    }
}
