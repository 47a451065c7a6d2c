/*
 * Builds an ArticleInfo that uses the tag id rather than the item's own id as cmsId, so a post's
 * history entry is identified by its tag.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isAnyPost

class TagPostInfoBuilder : ArticleInfoMapper {

    override fun toArticleInfo(obj: Item?, collectScanTime: Long): ArticleInfo? {
        if (obj == null) {
            return null
        }

        //只接收社区帖子数据
        if (!obj.getTagInfoItem().isAnyPost()) return null
        return ArticleInfo().apply {
            cmsId = obj.getTagInfoItem()?.tagId
            articleType = obj.articleType
            tagScene = obj.getTagInfoItem()?.tag_scene ?: ""
            // ext is never assigned here, so it keeps its empty default.
            scanTime = collectScanTime.toString()
        }
    }
}
