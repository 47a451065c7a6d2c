/*
 * Acts as the general mapper. For any non-null item, it fills an ArticleInfo from the item's id,
 * article type and tag scene, using empty text when tag info or scene is missing. It sets ext to
 * empty and stores the scan time as decimal text.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item

class ItemInfoBuilder : ArticleInfoMapper {

    override fun toArticleInfo(obj: Item?, collectScanTime: Long): ArticleInfo? {

        if (obj == null) {
            return null
        }

        val articleInfo = ArticleInfo()
        articleInfo.cmsId = obj.id
        articleInfo.articleType = obj.articleType

        articleInfo.tagScene = obj.getTagInfoItem()?.tag_scene ?: ""
        articleInfo.ext = ""
        articleInfo.scanTime = collectScanTime.toString()

        return articleInfo
    }
}
