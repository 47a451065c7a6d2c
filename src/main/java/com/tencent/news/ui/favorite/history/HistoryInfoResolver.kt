/*
 * Turns an Item into an ArticleInfo by asking each mapper in list order and returning the first
 * result that passes isValid, or null when none passes.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item

object HistoryInfoResolver {

    /**
     * Order is priority, so TagPostInfoBuilder must stay ahead of ItemInfoBuilder, which builds an
     * entry for any non-null item.
     */
    @JvmField
    val converters: List<ArticleInfoMapper> =
        arrayListOf(
            VideoAlbumArticleInfoMapper(),
            IpVideoArticleInfoMapper(),
            LongVideoArticleInfoMapper(),
            TagPostInfoBuilder(),
            ItemInfoBuilder(),
        )

    fun resolve(obj: Item?, scanTime: Long): ArticleInfo? {
        converters.forEach {
            val articleInfo = it.toArticleInfo(obj, scanTime)
            if (articleInfo.isValid()) return articleInfo
        }
        return null
    }
}
