/*
 * Builds the long-video follow card from the item's related long-video order info and opens that
 * video's scheme on tap. buildCard returns null when there is no order info. A null scheme becomes
 * "" in params but stays null in buttonTextValue. The click handler does not use buttonTextValue;
 * it reads the order info from the item again, so the jump follows the item's current data.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 长视频追剧
 */
@RelateRecommend(type = 11)
class LongVideoRelateRecommendHandler : RelateRecommender {
    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        val longVideoOrderInfo = item.getRelatedLongVideoOrderInfo() ?: return null
        val title = longVideoOrderInfo.longVideoTitle
        val scheme = longVideoOrderInfo.longVideoScheme
        return RelateItemData(
            11,
            area = area,
            item = item,
            title = title,
            buttonTextValue = scheme,
            channel = channel,
            needFadeInAnim = true,
            layoutRes = 0,
            jumpUrl = "scheme_${item.id}",
            eventName = "em_scheme",
            params = mapOf(
                "scheme_type" to "long_video",
                "scheme_url" to (longVideoOrderInfo.longVideoScheme ?: "")
            )
        )
    }

    override fun createView(parent: View?, container: ViewGroup, data: RelateItemData): RelateView {
        // A fresh view is made on every call; the pooled parent and layoutRes 0 are not used.
        return CareLongVideoSubscriptionView(container.context, container)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener {
            onLongVideoClick(data, context, it)
        }
    }

    companion object {
        @JvmStatic
        fun onLongVideoClick(data: RelateItemData, context: Context, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            val llInfo = data.item.getRelatedLongVideoOrderInfo()
            // If the order info is gone, no jump happens, but both tracking calls still run.
            if (llInfo != null) {
                RouterFacade.requestFromUrlChannel(context, llInfo.longVideoScheme, data.channel).jump()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
