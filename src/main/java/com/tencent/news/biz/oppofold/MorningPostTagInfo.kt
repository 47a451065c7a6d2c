/*
 * Holds tag data for the morning post. getTagName returns the tagInfo string, getTagInfo returns
 * the nullable tagName item, and getDefaultTagInfo returns the non-null default item.
 */
package com.tencent.news.biz.oppofold

import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * 取得した朝の話題のタグの情報
 */
class MorningPostTagInfo {

    constructor(tagName: TagInfoItem?, defaultTagInfo: TagInfoItem, tagInfo: String?) {
        this.tagName = tagName
        this.defaultTagInfo = defaultTagInfo
        this.tagInfo = tagInfo
    }

    private var tagName: TagInfoItem? = null
    private var defaultTagInfo: TagInfoItem
    private var tagInfo: String? = null

    fun getTagName(): String? {
        return tagInfo
    }

    fun getTagInfo(): TagInfoItem? {
        return tagName
    }

    fun getDefaultTagInfo(): TagInfoItem {
        return defaultTagInfo
    }
}
