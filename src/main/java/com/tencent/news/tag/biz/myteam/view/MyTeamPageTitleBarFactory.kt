/*
 * Creates the page title bar: each call builds a new MyTeamPageTitleBar and hands it the channel
 * model through setPageData, giving it a title and manager data.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

@RegPageTitleBar(5)
class MyTeamPageTitleBarFactory : PageTitleBarFactory {

    override fun createView(context: Context, channelModel: IChannelModel): PageView {
        return MyTeamPageTitleBar(context).apply {
            setPageData(channelModel)
        }
    }
}
