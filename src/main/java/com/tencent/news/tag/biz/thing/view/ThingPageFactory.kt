/*
 * Registered through @RegPageTitleBar(2), it builds the page view by creating a ThingPageTitleBar,
 * binding the channel model, then wrapping it in a ThingPageDelegate.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

@RegPageTitleBar(2)
class ThingPageFactory: PageTitleBarFactory {
    override fun createView(context: Context, model: IChannelModel): PageView {
        return ThingPageTitleBar(context).apply {
            // The model is bound before wrapping, so the delegate receives an already configured
            // title bar.
            setPageData(model)
        }.let(::ThingPageDelegate)
    }
}
