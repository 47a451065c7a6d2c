/*
 * Holds two item predicates for history. shouldSkip rejects nulls, items without an id or article
 * type, and a range of special kinds. isExcludedPost flags nulls, some article-type groups and any
 * tag post.
 */
package com.tencent.news.ui.favorite.history

import android.text.TextUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.tag.isAnyPost

object HistoryItemFilter {

    /**
     * One matching condition is enough to skip the item, and the checks short-circuit. For
     * example, a null item returns true before item.id is ever read.
     */
    fun shouldSkip(item: Item?): Boolean {
        return item == null
                || TextUtils.isEmpty(item.id)
                || TextUtils.isEmpty(item.articletype)
                || item.isCommentWeiBo
                || item.isChannelChoice
                || item.isAdvert
                || item.isSpecial
                || item.isTopicArticle
                || item.isWeekly
                || ItemStaticMethod.isAudioArticle(item)
                || ItemClassifier.isArticleType230(item)
                || ItemStaticMethod.isHotSpotNews(item)
                || ItemClassifier.isPicShowType206(item)
                || item.isUnAuditedWeiBo
    }

    /**
     * A null item counts as excluded here as well, the same way shouldSkip treats it.
     */
    fun isExcludedPost(item: Item?): Boolean {
        return item == null
                || ItemClassifier.isArticleTypeInGroup227To229(item)
                || ItemClassifier.isArticleType223(item)
                || item.getTagInfoItem().isAnyPost()
    }
}
