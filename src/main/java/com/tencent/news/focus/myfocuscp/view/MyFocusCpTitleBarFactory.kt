/*
 * Supplies the title bar for pages registered with RegPageTitleBar(9). createView always returns a
 * new MyFocusCpTitleBar whatever the channel model, while creation from a GlobalPageViewModel
 * falls through unchanged to the PageTitleBarFactory default.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar
import com.tencent.news.page.framework.presentation.GlobalPageViewModel

@RegPageTitleBar(9)
class MyFocusCpTitleBarFactory : PageTitleBarFactory {
    override fun <T : GlobalPageViewModel> createViewForViewModel(context: Context, model: T): PageView? {
        return super.createViewForViewModel(context, model)
    }

    override fun createView(context: Context, itemModel: IChannelModel): PageView {
        return MyFocusCpTitleBar(context)
    }
}
