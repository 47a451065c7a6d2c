/*
 * Picks the id to use for an article: the tag id for qualifying picture-show items, otherwise the
 * item's own id.
 */
package com.tencent.news.data

import com.tencent.news.model.pojo.Item

class ArticleIds {
    companion object IdResolver {
        /**
         * 获取文章id, articletype 为 "123" 且带标签信息时取标签 id
         */
        fun resolveId(item: Item): String {
            // If any condition fails, including missing tag info, the result is item.id.
            return if ((ItemClassifier.isPicShowType422(item)
                    || ItemClassifier.isPicShowType510(item))
                && "123" == item.getArticletype()
                && item.getTagInfoItem() != null
            ) item.getTagInfoItem()!!.getTagId() else item.id
        }
    }
}
