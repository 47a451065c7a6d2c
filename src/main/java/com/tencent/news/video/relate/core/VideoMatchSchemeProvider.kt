/*
 * Builds the card that jumps from a video to its matched full content. buildCard turns
 * item.matchInfoOnPlayer into a highlighted type-6 RelateItemData. That data holds a resolved
 * title, the info's content as subtitle, and a scheme from getRefScheme. The click handler routes
 * to that scheme, passing the video vid, the current play position and the channel. Without match
 * info, no card is built.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.shortvideov2.event.PlayPositionEvents
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.relate.utils.getRefScheme
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关联正片跳转
 */
@RelateRecommend(6)
class VideoMatchSchemeProvider : RelateRecommender {

    override fun buildCard(
        item: Item,
        channel: String,
        area: RelateRecommendArea
    ): RelateItemData? {
        val content = item.matchInfoOnPlayer ?: return null
        val layoutRes = ShortVideoResIdsA.relateCardBottomLayout
        val title = resolveTitle(content)
        val subtitle = content.content
        val iconUrl = ShortVideoImageRes.schemeIcon
        // The scheme is kept in buttonTextValue, and onRelateClick later reads that field as the
        // route string.
        val refSchema = getRefScheme(content)
        // For an item id of 42 this yields scheme_42, which is stored as jumpUrl.
        val reportType = "scheme_${item.id}"
        // The report params carry the match content type and its raw scheme.
        val reportParams = mapOf(
            "scheme_type" to content.contentType,
            "scheme_url" to content.scheme,
        )
        return RelateItemData(
            type = 6,
            area = area,
            layoutRes = layoutRes,
            channel = channel,
            item = item,
            subtitle = subtitle,
            title = title,
            iconRes = iconUrl,
            buttonTextValue = refSchema,
            eventName = "em_scheme",
            params = reportParams,
            highlighted = true,
            jumpUrl = reportType,
        )
    }

    override fun createView(convertView: View?, parent: ViewGroup, data: RelateItemData): RelateView {
        val view = convertView ?: inflateView(data.layoutRes, parent)
        return CareRelateCommonView(view, parent)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener { view -> onRelateClick(data, dispatcherProvider, context, view) }
    }

    /**
     * The label wins when it has non-blank text; otherwise the content type picks a default. For
     * example, a null label with type ip gives 完整版, and a blank label with any other type gives
     * 看正片.
     */
    fun resolveTitle(content: VideoMatchInfo): String {
        val label = content.label
        if (!label.isNullOrBlank()) return label
        return when (content.contentType) {
            "ip" -> "完整版"
            else -> "看正片"
        }
    }

    companion object {

        private fun onRelateClick(
            itemData: RelateItemData,
            dispatcherProvider: RelateDispatcherProvider,
            context: Context,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            val scheme = itemData.buttonTextValue
            // The play position is requested from the host's dispatcher; when it returns null, 0
            // is sent as video_play_time_ms.
            val playPosition = PlayPositionEvents.requestPlayPosition(dispatcherProvider.getDispatcher())

            RouterFacade.requestFromString(context, scheme)
                .putString("video_vid", itemData.item.videoVid)
                .putLong("video_play_time_ms", playPosition ?: 0L)
                .putString("com.tencent_news_detail_chlid", itemData.channel)
                .go()
            // onViewClicked is reported only after go() has been called on the route request.
            EventCollector.getInstance().onViewClicked(view)
        }
    }

}
