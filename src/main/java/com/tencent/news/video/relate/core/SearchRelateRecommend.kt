package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.extension.inflateLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.search.SearchSchemeUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 搜索相关推荐
 */
@RelateRecommend(type = 7)
class SearchRelateRecommend : RelateRecommender {
    companion object {
        private fun onSearchClick(context: Context, event: AutoNextEvent, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Navigation routes on buttonTextValue, which buildCard never sets, so it takes
            // whatever AutoNextEvent defaults to; schemaUrl holds the built scheme.
            RouterFacade.requestFromString(context, event.buttonTextValue).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): AutoNextEvent? {
        // Only the first related search word is used; a missing entry or blank word yields no
        // card.
        val searchInfo = CollectionUtils.safeGet(item.relateSearchInfos, 0) ?: return null
        val title = searchInfo.word?.takeIf { !it.isBlank() } ?: return null
        val attr: Map<String, String>
        val schema: String
        // The comment-top area and every other area differ only in the source tag,
        // "everyone_search" versus "videostream_related_search", sent both in reporting attributes
        // and in the search scheme.
        if (area == RelateRecommendArea.COMMENT_TOP) {
            attr = mapOf(
                "search_cell_type" to "everyone_search",
                "search_start_from" to "everyone_search",
                "search_query_from" to "everyone_search",
                "search_keyword" to title
            )
            schema = SearchSchemeUtil.buildSearchScheme(
                title,
                startFrom = "everyone_search",
                queryFrom = "everyone_search",
                startTab = searchInfo.initTab.orEmpty(),
                relatedArticleId = item.id,
                channel = channel,
            )
        } else {
            attr = mapOf(
                "search_cell_type" to "videostream_related_search",
                "search_start_from" to "videostream_related_search",
                "search_query_from" to "videostream_related_search",
                "search_keyword" to title
            )
            schema = SearchSchemeUtil.buildSearchScheme(
                keyword = title,
                startFrom = "videostream_related_search",
                queryFrom = "videostream_related_search",
                startTab = searchInfo.initTab.orEmpty(),
                relatedArticleId = item.id,
                channel = channel
            )
        }

        return AutoNextEvent(
            type = 7,
            area = area,
            itemId = ShortVideoResIds.searchItemId,
            channel = channel,
            item = item,
            buttonId = "em_item_search",
            additional = attr,
            showExpose = true,
            schemaId = "scheme_${item.getId()}",
            schemaUrl = schema
        ).apply {
            this.title = title
            subtitle = "相关搜索"
            iconRes = ShortVideoImageRes.defaultIcon
        }
    }

    override fun createView(view: View?, rootView: ViewGroup, event: AutoNextEvent): RelateView {
        // A pooled view is reused when given; otherwise the event's layout is inflated into
        // rootView.
        val view = view ?: event.layoutRes.inflateLayout(rootView)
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
