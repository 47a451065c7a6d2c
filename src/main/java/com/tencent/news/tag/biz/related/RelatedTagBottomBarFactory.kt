/*
 * Supplies the bottom view registered with the page framework: each createView call builds a new
 * RelatedTagVideoBottomBar, sets its view tag to "bottom" and hands it the channel model before
 * returning it.
 */
package com.tencent.news.tag.biz.related

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.page.framework.PageViewProvider
import com.tencent.news.page.framework.RegPageBottomView

@RegPageBottomView(3)
class RelatedTagBottomBarFactory : PageViewProvider {
    override fun createView(context: Context, channelModel: IChannelModel): PageViewHost {
        val view = RelatedTagVideoBottomBar(context)
        view.tag = "bottom"
        view.setPageData(channelModel)
        return view
    }
}
