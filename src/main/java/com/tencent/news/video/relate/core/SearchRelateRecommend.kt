/*
 * Builds the type 7 related-search card from the first search word attached to an item, and opens
 * search when it is tapped. buildCard picks report parameters and a search scheme by area and
 * stores the scheme as schemaUrl. It also sets title, subtitle and icon on the resulting
 * AutoNextEvent. createView wraps a reused or newly inflated layout. The click listener navigates
 * to schemaUrl between the click-report calls.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 搜索相关推荐
 */
@RelateRecommend(type = 7)
class SearchRelateRecommend : RelateRecommender {
    companion object {
        /**
         * Navigation uses the event's schemaUrl, so the tap opens whatever scheme buildCard
         * stored.
         */
        private fun onSearchClick(context: Context, event: AutoNextEvent, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(context, event.schemaUrl).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): AutoNextEvent? {
        // Only the first search entry is used, and when safeGet gives null no card is built.
        val searchInfo = CollectionUtils.safeGet(item.relateSearchInfos, 0) ?: return null
        // A null, empty or whitespace-only word also drops the card.
        val title = searchInfo.word?.takeIf { !it.isBlank() } ?: return null
        val attr: Map<String, String>
        val schema: String
        // The comment-top area is reported as everyone_search, and every other area uses
        // videostream_related_search. The keyword, initTab, article id and channel are the same in
        // both branches.
        if (area == RelateRecommendArea.COMMENT_TOP) {
            attr = mapOf(
                "search_cell_type" to "everyone_search",
                "search_start_from" to "everyone_search",
                "search_query_from" to "everyone_search",
                "search_keyword" to title
            )
            schema = buildSearchScheme(
                title,
                searchStartFrom = "everyone_search",
                searchQueryFrom = "everyone_search",
                initTab = searchInfo.initTab.orEmpty(),
                articleId = item.id,
                channel = channel,
            )
        } else {
            attr = mapOf(
                "search_cell_type" to "videostream_related_search",
                "search_start_from" to "videostream_related_search",
                "search_query_from" to "videostream_related_search",
                "search_keyword" to title
            )
            schema = buildSearchScheme(
                keyword = title,
                searchStartFrom = "videostream_related_search",
                searchQueryFrom = "videostream_related_search",
                initTab = searchInfo.initTab.orEmpty(),
                articleId = item.id,
                channel = channel
            )
        }

        // jumpUrl is search_ plus the item id, for example search_123 for item 123. schemaUrl
        // holds the scheme that a tap opens.
        return AutoNextEvent(
            type = 7,
            area = area,
            layoutRes = ShortVideoResIds.searchItemId,
            channel = channel,
            item = item,
            eventName = "em_item_search",
            params = attr,
            highlighted = true,
            jumpUrl = "search_${item.id}",
            schemaUrl = schema
        ).apply {
            this.title = title
            subtitle = "相关搜索"
            iconRes = ShortVideoImageRes.defaultIcon
        }
    }

    override fun createView(view: View?, rootView: ViewGroup, event: AutoNextEvent): RelateView {
        // A reused view is wrapped as it is. Otherwise layoutRes, the search item layout set in
        // buildCard, is inflated against rootView.
        val view = view ?: event.layoutRes.inflateView(rootView)
        return CareRelateCommonView(view, rootView)
    }

    override fun createClickListener(
        context: Context,
        dispatcherProvider: RelateDispatcherProvider,
        event: AutoNextEvent
    ): View.OnClickListener {
        return View.OnClickListener {
            onSearchClick(context, event, it)
        }
    }
}
