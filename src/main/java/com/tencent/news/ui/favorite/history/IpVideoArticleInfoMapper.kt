/*
 * Turns an item that ItemClassifier recognises as article type 223 into a history ArticleInfo,
 * keyed by the item's historyId and stamped with the given time; null or other items give null.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.GsonUtils.toJson8

/**
 * IP 视频映射器
 */
class IpVideoArticleInfoMapper : ArticleInfoMapper {
    override fun toArticleInfo(item: Item?, currentTime: Long): ArticleInfo? {
        item ?: return null
        if (!ItemClassifier.isArticleType223(item)) return null
        return ArticleInfo().apply {
            cmsId = item.historyId
            articleType = item.articleType
            scanTime = currentTime.toString()
            // An empty id is only logged, and ext stays unset rather than carrying an empty rid.
            if (item.id.isEmpty()) {
                HistoryLogger.logMessage("ip video rid is null", true)
            } else {
                val extObj = Ext().apply {
                    rid = item.id
                }
                ext = toJson8(extObj)
            }
        }
    }
}
