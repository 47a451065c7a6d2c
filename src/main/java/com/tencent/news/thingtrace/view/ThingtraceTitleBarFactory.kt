/*
 * Registered through RegPageTitleBar, this factory gives the page framework a new
 * ThingtraceTitleBar on each createView call, passing the context and channel model straight
 * through.
 */
package com.tencent.news.thingtrace.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

@RegPageTitleBar(12)
class ThingtraceTitleBarFactory : PageTitleBarFactory {

    override fun createView(context: Context, pageModel: IChannelModel): PageView {
        return ThingtraceTitleBar(context, pageModel)
    }
}
