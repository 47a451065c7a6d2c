/*
 * Builds and wires the related-article card. buildCard turns the first entry of item.relate_news
 * into a type-3 RelateItemData and queues that article for preloading. createView binds the card
 * layout into a CareRelateCommonView. The click listener dispatches a RelatedArticleEvent through
 * the dispatcher supplied by the host. Both createView and the click listener work from a
 * RelateItemData, reading its layoutRes, item, extraItem and channel.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.PreloadService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.relate.RelatedArticleEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关联文章推荐
 */
@RelateRecommend(3)
class RelateArticleProvider : RelateRecommender {


    override fun buildCard(
        item: Item,
        channel: String,
        area: RelateRecommendArea
    ): RelateItemData? {
        // Only the first related article is used; an empty or missing relate_news list yields
        // null, so no card is built.
        val firstArticle = CollectionUtils.getOrNull(item.relate_news, 0) ?: return null
        val layoutRes = ShortVideoResIdsA.relateCommonLayout
        // Type 3 matches the RelateRecommend annotation, and the same article serves as both
        // extraItem and tagItem.
        val relateData = RelateItemData(3, area, layoutRes, channel, item, extraItem = firstArticle, tagItem = firstArticle)
            .let {
                it.title = firstArticle.title
                it.subtitle = "图文"
                it.iconRes = ShortVideoImageRes.graphicIcon
                // Preloading is queued each time a card is built, before any click, using the
                // position taken from the article's contextInfo.realArticlePos.
                Services.call(PreloadService::class.java)
                    .enqueuePreload(
                        firstArticle,
                        channel,
                        firstArticle.contextInfo.realArticlePos
                    )
                // let returns the same instance, so relateData is the card with these fields
                // filled in.
                it
            }
        return relateData
    }

    override fun createView(convertView: View?, parent: ViewGroup, data: RelateItemData): RelateView {
        // A recycled convertView is reused as is; layoutRes is inflated into parent only when
        // convertView is null.
        val view = convertView ?: inflateView(data.layoutRes, parent)
        return CareRelateCommonView(view, parent)
    }


    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        data: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener { view -> onRelateClick(data, dispatcherProvider, view) }
    }

    companion object {

        private fun onRelateClick(
            itemData: RelateItemData,
            dispatcherProvider: RelateDispatcherProvider,
            view: View
        ) {
            // The dispatch is wrapped by onViewClickedBefore and onViewClicked, so the
            // EventCollector sees the click on both sides of the event.
            EventCollector.getInstance().onViewClickedBefore(view)
            dispatchEvent(
                RelatedArticleEvent(itemData.item, itemData.extraItem, itemData.channel),
                dispatcherProvider.getDispatcher()
            )
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
