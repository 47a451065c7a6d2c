/*
 * Decides whether an item's related event can be shown: the event must exist and carry a non-empty
 * title and id.
 */
@file:JvmName("RelationEventChecker")

package com.tencent.news.topicweibo.ui

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

// 关联事件需同时有标题和 id 才有效
fun isValidRelation(it: Item?): Boolean {
    return if (it == null || StringUtil.isEmpty(it.title) || StringUtil.isEmpty(it.id)) false else true
}
