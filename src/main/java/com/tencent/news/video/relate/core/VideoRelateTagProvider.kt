/*
 * Builds the related tag (collection) card from the first entry of relateTagInfoList. The tag's
 * basic info is converted to an Item that carries the source item's tag list and ad flag, and the
 * layout and badge depend on the display area. On click, the page-bottom card dispatches a
 * RelatedTagVideoEvent to the host. Every other area dispatches a progress-sync event and then
 * opens the vertical video detail page with the source item and the collection item.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.data.ItemClassifier
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.relate.RelatedTagVideoEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关联短视频标签
 */
@RelateRecommend(type = 0)
class VideoRelateTagProvider : RelateRecommender {

    override fun buildCard(
        originItem: Item,
        channel: String,
        area: RelateRecommendArea,
    ): RelateItemData? {
        // Returns null when the list is empty or missing, or when the first card has no basic
        // info.
        val tagCard = CollectionUtils.getOrNull(originItem.relateTagInfoList, 0) ?: return null
        val tagInfo = tagCard.basic ?: return null
        val tagItem = ItemClassifier.tagInfoToItem(tagInfo)
        // The new tag item inherits the full tag list and closeAllAd from the source item, so code
        // reading the tag item sees the same values.
        tagItem.relateTagInfoList = originItem.relateTagInfoList
        tagItem.closeAllAd = originItem.closeAllAd
        // accessAggregation may be null; in that case tagIconUrl and tagName are left null.
        val bgInfo = tagInfo.accessAggregation
        // Each area gets its own layout; any area other than PAGE_BOTTOM and CARD_BOTTOM falls
        // back to the common layout.
        val layoutRes = when (area) {
            RelateRecommendArea.PAGE_BOTTOM -> ShortVideoResIdsA.relatePageBottomLayout
            RelateRecommendArea.CARD_BOTTOM -> ShortVideoResIdsA.relateCardBottomLayout
            else -> ShortVideoResIdsA.relateCommonLayout
        }
        return RelateItemData(
            0,
            area,
            layoutRes,
            channel,
            originItem,
            extraItem = tagItem,
            tagItem = tagItem,
        ).also {
            it.title = tagInfo.name
            it.subtitle = "合集"
            it.iconRes = ShortVideoImageRes.collectionIcon
            it.tagIconUrl = bgInfo?.outerIcon
            it.tagName = bgInfo?.outerBgbar
            // Only the page-bottom card gets a badge.
            if (RelateRecommendArea.PAGE_BOTTOM == area) {
                it.badgeRes = ResIdsPrimary.short_video_budge_icon
            }
        }
    }

    override fun createView(convertView: View?, parent: ViewGroup, data: RelateItemData): RelateView {
        val view = convertView ?: inflateView(data.layoutRes, parent)
        return CareRelateCommonView(view, parent)
    }

    override fun createClickListener(context: Context, dispatcherProvider: RelateDispatcherProvider, data: RelateItemData): View.OnClickListener {
        return View.OnClickListener { view -> onRelateClick(data, dispatcherProvider, context, view) }
    }

    companion object {

        private fun onRelateClick(
            itemData: RelateItemData,
            dispatcherProvider: RelateDispatcherProvider,
            context: Context,
            view: View,
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // This branch mirrors the area choice in buildCard: PAGE_BOTTOM stays in the current
            // page by dispatching an event, while every other area navigates.
            if (itemData.area == RelateRecommendArea.PAGE_BOTTOM) {
                dispatchEvent(
                    RelatedTagVideoEvent(
                        itemData.item,
                        itemData.extraItem,
                        itemData.channel,
                    ),
                    dispatcherProvider.getDispatcher()
                )
            } else {
                // The progress-sync event is dispatched before the route starts, and
                // key_video_resume_last is set to true on the request.
                dispatchEvent(createEvent("event_id_listener_progress_sync"), dispatcherProvider.getDispatcher())
                // The as? casts pass any item that is not Parcelable as null.
                RouterFacade.requestFromString(context, "/video/vertical/detail")
                    .putParcelable("com.tencent.news.detail", itemData.item as? Parcelable)
                    .putString("com.tencent_news_detail_chlid", itemData.channel)
                    .putParcelable("collection_item", itemData.extraItem as? Parcelable)
                    .putBoolean("key_video_resume_last", true)
                    .go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
