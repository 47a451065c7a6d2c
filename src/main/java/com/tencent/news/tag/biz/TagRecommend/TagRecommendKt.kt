/*
 * Extension helpers that read an item's news module, giving its item list as a new list and its
 * title with a string-resource fallback.
 */
package com.tencent.news.tag.biz.TagRecommend

import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.utils.AppUtil

/**
 * Works on a null receiver, which yields an empty list.
 */
internal fun Item?.getRecommendItems(): List<Item> {
    return collectModuleItems()
}

internal fun Item?.getRecommendTitle(): String {
    return resolveModuleTitle()
}

private fun Item?.collectModuleItems(): List<Item> {
    val items = ArrayList<Item>()
    // A missing item, module or list leaves the new list empty, so callers never get null.
    this?.getNewsModule()?.newslist?.forEach { item ->
        items.add(item)
    }
    return items
}

private fun Item?.resolveModuleTitle(): String {
    val title = this?.getNewsModule()?.getModuleConfig()?.getModuleTitle()
    if (title.isNullOrEmpty()) {
        // No module title configured: fall back to the default title
        return AppUtil.getString(TagResourceIdsB.defaultRecommendTitle)
    }
    return title
}
