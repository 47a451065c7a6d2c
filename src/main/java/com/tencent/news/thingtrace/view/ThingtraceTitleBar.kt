/*
 * Title bar for the event-trace page, a ComponentTitleBar that also acts as the PageView the page
 * framework places. Its init hides the right icon and follow button, shows a fixed centre title,
 * gives day and night the same background colour and wires up the back button.
 */
package com.tencent.news.thingtrace.view

import android.content.Context
import android.view.View
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResColors
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.page.component.bindBackClick

class ThingtraceTitleBar(context: Context, pageModel: IChannelModel) : ComponentTitleBar(context), PageView {

    init {
        setRightIconVisible(View.GONE)
        setFocusBtnVisible(View.GONE)
        centerTitle.visibility = View.VISIBLE
        centerTitle.text = "事件追踪"
        ResColors.titleBarBackground.let {
            originDayBg = it
            changeNightBg = it
        }
        bindBackClick()
    }

    override val layoutId: Int get() = NewsListResourceIds.thingtraceTitleBarLayout

    override val view: View get() = this
}
