/*
 * Turns TagInfoItem lists into maps of name, a one-element tag_id list and, when not blank,
 * group_name, wrapped under an interest_option key. toInterestMap sends a single item through the
 * same path.
 */
package com.tencent.news.biz_724.controller

import com.tencent.news.model.pojo.tag.TagInfoItem

fun toInterestMapList(tagList: List<TagInfoItem>?): List<Map<String, Any>>? {
    return tagList?.map { item ->
        mutableMapOf<String, Any>().apply {
            put("name", item.tagName)
            put("tag_id", listOf(item.tagId))
            val groupName = item.groupName
            if (!groupName.isNullOrBlank()) {
                put("group_name", groupName)
            }
        }
    }
}

fun toInterestMap(item: TagInfoItem?): Map<String, Any> {
    // A null item gives an empty map, not one holding an empty interest_option list.
    if (item == null) return mutableMapOf()
    return toInterestOptionMap(listOf(item))
}

fun toInterestOptionMap(tagList: List<TagInfoItem>?): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    val interestList = toInterestMapList(tagList)
    if (interestList != null) {
        result["interest_option"] = interestList
    }
    return result
}
