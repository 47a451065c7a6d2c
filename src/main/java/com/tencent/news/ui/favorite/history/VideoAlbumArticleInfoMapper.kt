/*
 * Maps an item whose tag info is a video album to a history ArticleInfo keyed by the tag id, with
 * the item id as the rid in ext.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.utils.GsonUtils.toJson8

/**
 * 视频专题映射器
 */
class VideoAlbumArticleInfoMapper : ArticleInfoMapper {
    override fun toArticleInfo(item: Item?, currentTime: Long): ArticleInfo? {
        item ?: return null
        if (!item.getTagInfoItem()?.isVideoAlbum().isTrue()) return null
        return ArticleInfo().apply {
            cmsId = item.getTagInfoItem()?.tagId
            articleType = item.articleType
            tagScene = item.getTagInfoItem()?.tag_scene ?: ""
            // Unlike the other mappers here, ext is written without checking that the rid is
            // non-empty.
            ext = toJson8(Ext().apply {
                rid = item.id
            })
            scanTime = currentTime.toString()
        }
    }
}
