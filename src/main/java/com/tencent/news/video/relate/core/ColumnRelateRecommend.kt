/*
 * Builds and handles the column recommendation card shown among related recommendations. buildCard
 * turns an Item's tag info and paid-column info into a RelateItemData carrying reporting params.
 * createView wraps the layout in CareRelateCommonView, and createClickListener hands clicks to
 * onItemClick. onItemClick picks the destination from the card's area, between the collector's
 * before-click and click calls.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.column.ColumnVideoPage
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 专栏推荐卡片，布局复用了关注推荐频道，区别是跳转专栏内页，相关推荐进入竖版视频详情末页
 */
@RelateRecommend(type = 10)
class ColumnRelateRecommend : RelateRecommender {

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData {
        val layout = ShortVideoLayouts.columnRelateCard
        // Title and icon both come from the item's tag info item; a missing tag info leaves them
        // null.
        val tagName = item.getTagInfoItem()?.name
        val tagIc = item.getTagInfoItem()?.tagIconUrl
        val paymentColumnInfo = item.paymentColumnInfo
        // The gift text is kept only when showGift is true; a null paymentColumnInfo or a false or
        // null showGift gives null.
        val giftDesc = if (paymentColumnInfo?.showGift.isTrue()) {
            item.paymentColumnInfo?.giftDesc
        } else null
        // Reporting params sent with eventName; the purchase relation is turned into a string
        // because the map holds only strings.
        val params = mapOf(
                "article_id" to item.getTagInfoItem().id,
                "article_type" to "123",
                "tag_scene" to item.getTagInfoItem().tag_scene,
                "column_type" to item.getTagInfoItem().columnContentType,
                "is_column_purchased" to ItemClassifier.getPurchaseRelation(item).toString()
        )
        // The first argument repeats the type 10 from the @RelateRecommend annotation; the
        // subtitle is fixed and the card is always highlighted.
        return RelateItemData(
                10,
                area,
                layout,
                channel,
                item,
                title = tagName,
                subtitle = "专栏",
                tagIconUrl = tagIc,
                eventName = "em_item_article",
                params = params,
                highlighted = true,
                giftDesc = giftDesc
        )
    }

    override fun createClickListener(
            context: Context,
            dispatcherProvider: RelateDispatcherProvider,
            itemData: RelateItemData): View.OnClickListener {
        return View.OnClickListener { onItemClick(itemData, dispatcherProvider, context, it) }
    }

    companion object {
        /**
         * 页末：打开专栏
         * 页中：打开视频详情竖版推荐
         */
        private fun onItemClick(itemData: RelateItemData, dispatcherProvider: RelateDispatcherProvider, context: Context, it: View) {
            EventCollector.getInstance().onViewClickedBefore(it)
            // At the page bottom a ColumnVideoPage event goes to the dispatcher, with the same
            // item passed twice; every other area routes to the vertical detail page instead.
            if (itemData.area == RelateRecommendArea.PAGE_BOTTOM) {
                dispatchEvent(ColumnVideoPage(itemData.item, itemData.item, itemData.channel), dispatcherProvider.getDispatcher())
            } else {
                // Listeners on the dispatcher receive the sync event before the route starts.
                val event = createEvent("event_id_listener_progress_sync")
                dispatchEvent(event, dispatcherProvider.getDispatcher())
                // The safe cast yields null when the item is not Parcelable, so the detail key
                // then carries null.
                RouterFacade.requestFromUrlChannel(
                        context, "/video/vertical/detail", itemData.channel)
                    .putParcelable("com.tencent.news.detail", itemData.item as? Parcelable)
                    .putBoolean("auto_expand_column", true)
                    .go()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun createView(view: View?, group: ViewGroup, itemData: RelateItemData): RelateView {
        // A recycled view is reused as is; otherwise the card's layout is inflated into the group.
        val v = view ?: itemData.layoutRes.inflateView(group)
        return CareRelateCommonView(v, group)
    }
}
