/*
 * Interface for replacing the item list, possibly with null, or removing one item by index.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.Item

interface TopicDataUpdater {
    fun setItems(newItems: List<@JvmSuppressWildcards Item>?)
    fun removeItemAt(index: Int)
}
