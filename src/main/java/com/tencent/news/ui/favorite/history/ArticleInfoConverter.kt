package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item

/**
 * 将历史 item 转为上报用的 ArticleInfo：依次询问各映射器，第一个给出结果的为准。
 * The specific mappers come first; ItemInfoBuilder accepts any non-null item, so it stands last.
 */
object ArticleInfoConverter {

    private val mappers: List<ArticleInfoMapper> = listOf(
        TagPostInfoBuilder(),
        VideoAlbumArticleInfoMapper(),
        IpVideoArticleInfoMapper(),
        LongVideoArticleInfoMapper(),
        ItemInfoBuilder(),
    )

    fun convert(item: Item?, timeStamp: Long): ArticleInfo? {
        for (mapper in mappers) {
            mapper.toArticleInfo(item, timeStamp)?.let { return it }
        }
        return null
    }
}
