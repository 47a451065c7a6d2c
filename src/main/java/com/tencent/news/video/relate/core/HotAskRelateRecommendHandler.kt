/*
 * Turns an item's related question into a highlighted hot-ask card and opens the question link
 * when it is tapped. buildCard returns null when the item has no related question, so no card is
 * made. Otherwise the link is stored twice: once in buttonTextValue for the click, and once in
 * params for reporting. createView reuses a pooled root when it gets one, and the click listener
 * reads the link back from buttonTextValue through onHotAskClick.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 热问
 */
@RelateRecommend(type = 14)
class HotAskRelateRecommendHandler : RelateRecommender {
    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        val question = item.relatedInfo?.relatedQuestion ?: return null
        val layoutRes = ShortVideoResIdsA.shortVideoIdA14
        val title = question.title
        val hotAskIcon = ShortVideoImageRes.hotAskIcon
        val scheme = question.link
        // The 14 passed here matches the type in the RelateRecommend annotation. buttonTextValue
        // carries the question link rather than visible text, and onHotAskClick routes with it.
        return RelateItemData(
            14,
            area = area,
            item = item,
            subtitle = "热问",
            title = title,
            iconRes = hotAskIcon,
            buttonTextValue = scheme,
            channel = channel,
            layoutRes = layoutRes,
            highlighted = true,
            jumpUrl = "scheme_${item.id}",
            eventName = "em_scheme",
            params = mapOf(
                "scheme_type" to "hot_ask",
                "scheme_url" to question.link
            )
        )
    }

    override fun createView(parent: View?, container: ViewGroup, data: RelateItemData): RelateView {
        // parent is the view the manager took from its pool for this layoutRes, so inflating
        // happens only when the pool had none.
        val root = parent ?: data.layoutRes.inflateView(container)
        return CareRelateCommonView(root, container)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener {
            onHotAskClick(context, data, it)
        }
    }

    companion object {
        @JvmStatic
        fun onHotAskClick(
            context: Context,
            data: RelateItemData,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The jump runs between the two EventCollector callbacks, so the click is reported
            // both before and after navigation starts.
            RouterFacade.requestFromUrlChannel(context, data.buttonTextValue, data.channel).jump()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
