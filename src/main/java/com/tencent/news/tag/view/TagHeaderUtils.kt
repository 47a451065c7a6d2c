/*
 * Decides whether a tag header is shown. It is shown only when the data has a header item that
 * ItemClassifier classes as live video or as article type 575. Null data or a missing header item
 * gives false.
 */
package com.tencent.news.tag.view

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel.TagHeaderData

object TagHeaderUtils {
    @JvmStatic
    fun getHeaderItem(data: TagHeaderData?): Item? {
        val model = data?.headerItem
        return model
    }

    @JvmStatic
    fun shouldShowHeader(data: TagHeaderData?): Boolean {
        val item = getHeaderItem(data) ?: return false
        return ItemClassifier.isLiveVideo(item) || ItemClassifier.isArticleType575(item)
    }
}
