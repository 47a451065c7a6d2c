package com.tencent.news.mainpage.tab.news.api

/**
 * Sort modes of the news top channel: edited selection or algorithmic recommendation. [type] is
 * the value saved and sent with list requests; [title] is the label of the switch entry.
 */
enum class NewsTopSortMode(val type: Int, var title: String? = null) {
    SELECT(0),
    RECOMMEND(1),
}
