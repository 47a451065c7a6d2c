package com.tencent.news.core.list.model

import java.io.Serializable

/**
 * The category of an article as the detail sends it ("categoryrray": news_category_id,
 * news_sub_category_id); kept on the detail and on the channel that shows the article.
 */
data class ArticleCategory(
    val news_category_id: Int,
    val news_sub_category_id: Int,
) : Serializable
