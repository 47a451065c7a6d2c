/*
 * Builds a pair key from the item's module list. Starting at the entry whose id matches tagItem,
 * it joins ids with commas, and each id can carry ":" plus its tag info item id. If nothing
 * matches, it uses tagItem alone.
 */
@file:JvmName("ItemKeyHelper")

package com.tencent.news.hot.utils

import com.tencent.news.model.pojo.Item

/**
 * 生成一对新闻 item+tagItem 的 pairKey.
 */
fun buildItemKey(item: Item, tagItem: Item): String {
    val builder = StringBuilder()
    item.moduleItemList?.let {
        it.forEachIndexed { index, item ->
            if (item.id == tagItem.id) {
                // Each match appends from its index to the end, so duplicate ids repeat segments.
                for (i in index until it.size) {
                    val sub = it[i]
                    if (builder.isBlank()) {
                        builder.append(it[i].id)
                    } else {
                        builder.append(",").append(it[i].id)
                    }
                    sub?.getTagInfoItem()?.let {
                        builder.append(":").append(it.id)
                    }
                }
            }
        }
    }
    // Example: with no match, the key is "tagId", or "tagId:tagInfoId".
    if (builder.toString().isBlank()) {
        builder.append(tagItem.id)
        tagItem.getTagInfoItem()?.let {
            builder.append(":").append(it.id)
        }
    }
    return builder.toString()
}
