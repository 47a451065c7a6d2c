/*
 * Contract for selecting tags: check whether a tag id is allowed, replace the selection with a
 * list (which may be null), or clear it.
 */
package com.tencent.news.biz_724.api.interfaces

import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * @description 标签选择接口
 */
interface TagSelection {
    fun isTagAllowed(tagId: String): Boolean

    fun setSelection(tags: List<TagInfoItem>?)

    fun clearSelection()
}
