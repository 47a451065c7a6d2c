package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of news items, with the requests that load more of it.
 */
@Serializable
@SerialName("news_list")
open class NewsListWidget : StructWidget(), ItemWidgetsProvider {
    override val widgetType: String
        get() = "news_list"

    @Serializable(with = NewsListWidgetDataWrapperSerializer::class)
    var data: NewsListWidgetData? = null
    var action: NewsListWidgetAction? = null

    /**
     * The items of the list; empty without data.
     */
    override val itemWidgets: List<IKmmFeedsItem>
        get() = data?.newslist.orEmpty()

    companion object
}
