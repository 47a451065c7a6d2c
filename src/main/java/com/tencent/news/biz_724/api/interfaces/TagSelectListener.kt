/*
 * A TagListHolder that can answer whether a tag id is selected and be told that the selection
 * changed.
 */
package com.tencent.news.biz_724.api.interfaces

/**
 * @description 标签选择监听
 */
interface TagSelectListener : TagListHolder {
    fun isTagSelected(tagId: String): Boolean

    fun onSelectionChanged()
}
