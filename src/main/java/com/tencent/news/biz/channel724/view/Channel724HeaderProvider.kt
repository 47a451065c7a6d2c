/*
 * Supplies the page header for pages of type 6: each createPage call builds a new Channel724Header
 * for the given context.
 */
package com.tencent.news.biz.channel724.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

/**
 * 注册为类型 6 的频道页头部
 */
@RegPageHeader(6)
internal class Channel724HeaderProvider : ChannelPageFactory {
    /**
     * The model argument is never read, so every channel gets the same kind of header.
     */
    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return Channel724Header(context).apply {
            // Every header made here carries this same fixed tag.
            tag = "tag_724_channel_header"
        }
    }
}
