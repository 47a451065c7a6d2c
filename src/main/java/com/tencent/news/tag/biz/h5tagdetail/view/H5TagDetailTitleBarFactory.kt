/*
 * Registered with the value 10, this factory builds the title bar view. It hands the channel model
 * to a new H5TagDetailTitleBar and returns that bar wrapped in a delegate.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar

@RegPageTitleBar(10)
class H5TagDetailTitleBarFactory : PageTitleBarFactory {
    override fun createView(
        context: Context,
        pageParams: IChannelModel
    ): PageView {
        return H5TagDetailTitleBar(context).let {
            // The bar gets its page data before it is wrapped, so it is set before the delegate
            // can forward any callback.
            it.setPageData(pageParams)
            H5TagDetailTitleBarDelegate(it)
        }
    }
}
