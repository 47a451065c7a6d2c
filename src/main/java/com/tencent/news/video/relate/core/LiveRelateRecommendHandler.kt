/*
 * Builds the live card, which always exists because buildCard never returns null, and leaves the
 * live lookup to LiveRelateRecommendView. The item itself goes in as extraItem so the view can
 * read its live sub info list.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@RelateRecommend(type = 4)
class LiveRelateRecommendHandler : RelateRecommender {
    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        return RelateItemData(4, area = area, layoutRes = 0, channel = channel, item = item, extraItem = item)
    }

    override fun createView(parent: View?, container: ViewGroup, data: RelateItemData): RelateView {
        // A new view is made on every call, and the pooled parent is ignored.
        return LiveRelateRecommendView(container.context, container)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener {
            onRelateClick(it)
        }
    }

    companion object {
        @JvmStatic
        fun onRelateClick(view: View) {
            // Only the click-reporting hooks run here, and this listener does no navigation.
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
