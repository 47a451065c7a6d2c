/*
 * Builds the 24-hour page title bar as a Read24HoursTitleBar, marked with RegPageTitleBar(13).
 */
package com.tencent.news.hot.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

/**
 * 24小时页面标题栏
 */
@RegPageTitleBar(13)
class Read24HoursTitleBarFactory : PageTitleBarFactory {
    override fun createView(context: Context, model: IChannelModel): PageView? {
        // The channel model is handed to the new title bar through setPageModel before it is
        // returned.
        return Read24HoursTitleBar(context).apply {
            setPageModel(model)
        }
    }
}
