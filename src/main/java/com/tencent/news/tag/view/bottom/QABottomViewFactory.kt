/*
 * Supplies QABottomView as the page bottom view under RegPageBottomView(1) and tags each new
 * instance with "bottom". The model argument is not used here.
 */
package com.tencent.news.tag.view.bottom

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.page.framework.PageViewProvider
import com.tencent.news.page.framework.RegPageBottomView

@RegPageBottomView(1)
class QABottomViewFactory : PageViewProvider {
    override fun createView(context: Context, model: IChannelModel): PageViewHost {
        val bar = QABottomView(context)
        bar.tag = "bottom"
        return bar
    }
}
