/*
 * Holds a tag list as a mutable field exposed directly to Java.
 */
package com.tencent.news.event

import com.tencent.news.model.pojo.tag.TagInfoItem

class TagListEvent(list: List<TagInfoItem>, flag: Boolean) {
    @JvmField
    var tagList: List<TagInfoItem> = list
}
