/*
 * Builds, shows and handles taps for the type 12 card, which points to a web page attached to the
 * current item. buildCard packs the item's related H5 title and link into an AutoNextEvent.
 * createView always makes a new CareRelateH5View and ignores any reused view. The click listener
 * opens the link between the two click-report calls.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@RelateRecommend(type = 12)
class H5RelateRecommend : RelateRecommender {
    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): AutoNextEvent? {
        // If there is no H5 info, no card is built, and null tells the caller to skip it.
        val h5Info = item.relatedInfo?.relatedH5Info ?: return null
        val title = h5Info.title
        val url = h5Info.link
        return AutoNextEvent(
            type = 12,
            area = area,
            layoutRes = 0,
            item = item,
            channel = channel,
            jumpUrl = "scheme_${item.id}",
            schemaUrl = url,
            buttonTextValue = title,
            highlighted = true,
            eventName = "em_mount_bar",
            params = mapOf("bar_name" to (h5Info.title ?: ""), "scheme_url" to (h5Info.link ?: ""))
        )
    }

    override fun createView(view: View?, rootView: ViewGroup, event: AutoNextEvent): RelateView {
        return CareRelateH5View(rootView)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        event: AutoNextEvent
    ): View.OnClickListener {
        return View.OnClickListener {
            onRelateClick(event, context, it)
        }
    }

    private fun onRelateClick(
        event: AutoNextEvent,
        context: Context,
        view: View
    ) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // The link is read again from the item, not from schemaUrl. A null link still reports the
        // click but navigates nowhere.
        event.item.relatedInfo?.relatedH5Info?.link?.let {
            RouterFacade.requestFromUrlChannel(context, it, event.channel).navigate()
        }
        EventCollector.getInstance().onViewClicked(view)
    }
}
