/*
 * Builds a card from a video's ipInfo and opens that IP's scheme on tap. buildCard copies the name
 * and scheme into RelateItemData with layoutRes 0. That works because createView always constructs
 * a new CareIpVideoSubscriptionView and ignores any recycled view. The click handler routes the
 * scheme through QNRouter using the card's channel.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.QNRouter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 订阅IP专辑
 */
@RelateRecommend(type = 9)
class IpSchemeRelateRecommend : RelateRecommender {
    override fun createClickListener(
        context: Context,
        dispatcher: RelateDispatcherProvider,
        itemData: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener { view -> onIpSchemeClick(itemData, context, view) }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData {
        val ipInfo = item.ipInfo
        return RelateItemData(
            9,
            area,
            layoutRes = 0,
            channel = channel,
            item = item,
            extraItem = item,
            title = ipInfo.ipName,
            eventName = "em_scheme",
            params = mapOf("scheme_type" to "news_scene_ip", "scheme_url" to (ipInfo.ipScheme ?: "")),
            needFadeInAnim = true,
            jumpUrl = "scheme_" + item.id,
            buttonTextValue = ipInfo.ipScheme
        )
    }

    override fun createView(view: View?, group: ViewGroup, itemData: RelateItemData): RelateView {
        return CareIpVideoSubscriptionView(group.context, group)
    }

    companion object {
        private fun onIpSchemeClick(itemData: RelateItemData, context: Context, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            val guestInfo = itemData.item.ipInfo
            // Routing happens only when ipInfo is present; the reporting calls run around it
            // either way.
            if (guestInfo != null) {
                val action = QNRouter.requestFromUrlChannel(context, guestInfo.ipScheme, itemData.channel)
                action.go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
