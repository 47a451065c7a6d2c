/*
 * Supplies the title bar for a channel page; the annotation registers this factory with the page
 * framework.
 */
package com.tencent.news.chupin.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

@RegPageTitleBar(11)
class ChupinChannelChoiceTitleBarFactory: PageTitleBarFactory {
    /**
     * Each call builds a new bar that keeps the given channel model for its search action.
     */
    override fun createView(context: Context, channelModel: IChannelModel): PageView {
        return ChupinChannelChoiceTitleBar(context, channelModel)
    }
}
