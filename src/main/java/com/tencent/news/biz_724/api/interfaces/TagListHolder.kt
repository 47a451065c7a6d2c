/*
 * Base contract for anything that holds a tag list. The setter accepts null, while the getter
 * returns a non-null list.
 */
package com.tencent.news.biz_724.api.interfaces

import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * @description 标签列表接口
 */
interface TagListHolder {
    fun setTags(tags: List<TagInfoItem>?)

    fun getTags(): List<TagInfoItem>
}
