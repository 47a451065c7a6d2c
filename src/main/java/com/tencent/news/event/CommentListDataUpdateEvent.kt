/*
 * Data-class event holding one nullable Item, so equality compares that item.
 */
package com.tencent.news.event

import com.tencent.news.model.pojo.Item

data class CommentListDataUpdateEvent(
    val item: Item?,
)
