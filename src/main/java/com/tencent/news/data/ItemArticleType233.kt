package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Whether the item is a qa answer (articletype 233), the extension form of
 * [ItemClassifier.containsArticleType233].
 */
fun Item?.containsArticleType233(): Boolean = ItemClassifier.containsArticleType233(this)
