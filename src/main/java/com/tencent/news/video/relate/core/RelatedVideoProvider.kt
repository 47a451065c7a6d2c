/*
 * Builds the related-video card. buildCard reads an Item stored under the extra key
 * care_relate_video and turns it into a highlighted type-13 RelateItemData with a reporting event
 * name and params. createView binds the page-bottom layout into a CareRelateCommonView. The click
 * listener dispatches a RelatedRecommendPage event through the host's dispatcher, and repeat
 * clicks are debounced.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.debounceClick
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.recommendation.RelatedRecommendPage
import com.tencent.news.model.pojo.Item
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关联视频推荐
 */
@RelateRecommend(13)
class RelatedVideoProvider : RelateRecommender {


    override fun buildCard(
        item: Item,
        channel: String,
        area: RelateRecommendArea
    ): RelateItemData? {
        // The as? Item cast makes a missing value, or one of another type, yield null, so no card
        // is built.
        val firstArticle = item.getExtraData("care_relate_video") as? Item ?: return null
        val layoutRes = ShortVideoResIdsA.relatePageBottomLayout
        // The related video's id goes into the report params under the key related_article_id.
        val reportParams = mapOf<String, String>(
            "related_article_id" to firstArticle.id
        )
        // For an id of 123 this gives relate_123, which is stored as jumpUrl.
        val reportType = "relate_${firstArticle.id}"
        val relateData = RelateItemData(
            type = 13,
            area = area,
            layoutRes = layoutRes,
            channel = channel,
            item = item,
            extraItem = firstArticle,
            eventName = "em_related_video_bar",
            params = reportParams,
            highlighted = true,
            jumpUrl = reportType,
        ).let {
                // The title comes from the related video, while item stays the current one; the
                // click event carries both.
                it.title = firstArticle.title
                it.subtitle = "相关视频"
                it.iconRes = ShortVideoImageRes.relatedVideoIcon
                it
            }
        return relateData
    }

    override fun createView(convertView: View?, parent: ViewGroup, data: RelateItemData): RelateView {
        // Reuses convertView when one is given; otherwise it inflates the layout chosen in
        // buildCard.
        val view = convertView ?: inflateView(data.layoutRes, parent)
        return CareRelateCommonView(view, parent)
    }


    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        val action = View.OnClickListener { view -> onRelateClick(data, dispatcherProvider, view) }
        // 300ms 内的重复点击被忽略
        return action.debounceClick(300)
    }

    companion object {

        private fun onRelateClick(
            itemData: RelateItemData,
            dispatcherProvider: RelateDispatcherProvider,
            view: View
        ) {
            // Click collection wraps the dispatch: onViewClickedBefore runs first and
            // onViewClicked runs last.
            EventCollector.getInstance().onViewClickedBefore(view)
            dispatchEvent(
                RelatedRecommendPage(itemData.item, itemData.extraItem, itemData.channel),
                dispatcherProvider.getDispatcher()
            )
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
