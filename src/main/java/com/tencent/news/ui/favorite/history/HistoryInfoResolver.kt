package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item

object HistoryInfoResolver {

    @JvmField
    val converters: List<ArticleInfoMapper> =
        arrayListOf(
            DefaultInfoBuilder(),
            PageModelConverter(),
            DefaultStateObserver(),
            TagPostInfoBuilder(),
            ItemInfoBuilder(),
        )

    fun resolve(obj: Item?, scanTime: Long): ArticleInfo? {
        converters.forEach {
            val articleInfo = it.toArticleInfo(obj, scanTime)
            if (isValidArticleInfo(articleInfo)) return articleInfo
        }
        // Reached when no mapper yields a valid ArticleInfo, including a null obj.
        return null
    }
}
