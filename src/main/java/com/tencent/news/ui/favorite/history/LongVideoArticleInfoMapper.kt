/*
 * Builds a history ArticleInfo for items classified into the 227 to 229 article type group, taking
 * the rid and the watched duration from the item's extra parcel data.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.GsonUtils.toJson8

/**
 * 长视频映射器
 */
class LongVideoArticleInfoMapper : ArticleInfoMapper {
    override fun toArticleInfo(item: Item?, currentTime: Long): ArticleInfo? {
        item ?: return null
        if (!ItemClassifier.isArticleTypeInGroup227To229(item)) return null
        return ArticleInfo().apply {
            cmsId = item.id
            articleType = item.articleType
            scanTime = currentTime.toString()
            val rid = item.getExtraDataParcel("history_extra_rid_key") as? String
            val time = item.getExtraDataParcel("history_extra_watched_duration_key") as? Long
            // Without a rid no ext is written, so the watched duration is dropped too.
            if (rid.isNullOrEmpty()) {
                HistoryLogger.logMessage("long video rid is null", true)
            } else {
                val extObj = Ext().apply {
                    this.rid = rid
                    // Milliseconds become whole seconds by truncation, so 90500 gives 90; a
                    // missing or non-Long value counts as 0.
                    watchedDuration = ((time ?: 0L) / 1000).toInt()
                }
                ext = toJson8(extObj)
            }
        }
    }
}
