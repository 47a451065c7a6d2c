/*
 * Registers, via RegPageHeader(8), a page factory whose createPage always builds a new
 * MyFocusCpHeaderView for the context and ignores the channel model.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(8)
class MyFocusCpHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, itemModel: IChannelModel): PageContainer = MyFocusCpHeaderView(context)
}
