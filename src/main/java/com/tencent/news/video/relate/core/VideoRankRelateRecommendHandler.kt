/*
 * Builds the video ranking card. On tap, it sends a RankingVideoEvent through the container's
 * dispatcher instead of navigating. buildCard never returns null, because the title falls back
 * from extra data to the hot event and then to an empty string. createView inflates its layout
 * only when the pool supplies no view.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.rank.RankingVideoEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIdsPrimary
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 视频排行榜
 */
@RelateRecommend(type = 5)
class VideoRankRelateRecommendHandler : RelateRecommender {
    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        // Extra data counts only if it is a non-blank String. For example, " " or a non-String
        // value falls through to the hotEvent title, and with no hot event the title is "".
        val title = item.getExtraData("key_first_ranking_video_title")
            ?.takeIf { it is String }?.let {
                it as String
            }?.takeIf { it.isNotBlank() }
            ?: item.hotEvent?.title
            ?: ""
        return RelateItemData(
            5,
            area = area,
            item = item,
            subtitle = "",
            title = title,
            badgeRes = ResIdsPrimary.resId2130906757,
            iconRes = ShortVideoImageRes.rankingIcon,
            channel = channel,
            layoutRes = ShortVideoResIdsA.shortVideoIdA17,
            eventName = "em_video_rank_panel"
        )
    }

    override fun createView(parent: View?, container: ViewGroup, data: RelateItemData): RelateView {
        // parent comes from the manager's pool, keyed by this card's layoutRes.
        val root = parent ?: data.layoutRes.inflateView(container)
        return CareRelateCommonView(root, container)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener {
            onRankClick(data, dispatcherProvider, it)
        }
    }

    companion object {
        @JvmStatic
        fun onRankClick(
            data: RelateItemData,
            dispatcherProvider: RelateDispatcherProvider,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The event carries the card's channel and item, and it goes to the dispatcher
            // returned by the provider rather than to a router.
            dispatchEvent(RankingVideoEvent(data.channel, data.item), dispatcherProvider.getDispatcher())
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
