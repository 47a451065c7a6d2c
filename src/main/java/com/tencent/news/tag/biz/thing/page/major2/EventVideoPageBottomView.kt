package com.tencent.news.tag.biz.thing.page.major2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageViewHost

/**
 * Bottom view of the event video page. It keeps the page model it is given, both from its provider
 * and from later injection, and is its own page view.
 */
class EventVideoPageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageViewHost, PageInjectable {

    var pageModel: IChannelModel? = null
        private set

    fun setPageModel(model: IChannelModel) {
        pageModel = model
    }

    override fun onInjectPageModel(model: IChannelModel) {
        setPageModel(model)
    }

    override fun getView(): View = this
}
