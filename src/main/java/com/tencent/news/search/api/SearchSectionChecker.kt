/*
 * Checks an Item's "section_type" extra data against fixed strings. A null Item gives false, and a
 * missing value falls back to "", which matches no section.
 */
@file:JvmName("SearchSectionChecker")

package com.tencent.news.search.api

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item

/*
 * 搜索子分区 section_type 校验工具。
 *
 * 仅当 Item 非空且其 section_type 匹配时返回 true。
 */

fun isSection4(item: Item?): Boolean {
    item ?: return false
    // The comparison is an exact string match, so an Item with section_type "4" passes isSection4
    // but fails isSection101.
    return "4" == ItemClassifier.getExtraDataOrDefault(item, "section_type", "")
}

fun isSection5(item: Item?): Boolean {
    item ?: return false
    return "5" == ItemClassifier.getExtraDataOrDefault(item, "section_type", "")
}

fun isSection7(item: Item?): Boolean {
    item ?: return false
    return "7" == ItemClassifier.getExtraDataOrDefault(item, "section_type", "")
}

fun isSection8(item: Item?): Boolean {
    item ?: return false
    return "8" == ItemClassifier.getExtraDataOrDefault(item, "section_type", "")
}

fun isSection101(item: Item?): Boolean {
    item ?: return false
    return "101" == ItemClassifier.getExtraDataOrDefault(item, "section_type", "")
}

/**
 * 判断分区 ID 是否为 Section4。
 */
fun isSection4Id(sectionId: String?): Boolean {
    // This compares the given id directly, with no Item lookup, and a null id gives false.
    return "4" == sectionId
}
