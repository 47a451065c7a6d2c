/*
 * Builds a question Item from an item's qaInfo question id, or returns null when the item has no
 * such id.
 */
@file:JvmName("QAItemConverter")

package com.tencent.news.utils

import com.tencent.news.model.pojo.Item

/**
 * 将item中的问答信息转换成对应问题的item
 */
fun convertQaToItem(item: Item): Item? {
    val questionId = item.qaInfo?.questionId
    if (questionId != null) {
        return Item(questionId).apply {
            title = "问题"
            articletype = "232"
        }
    }
    return null
}
