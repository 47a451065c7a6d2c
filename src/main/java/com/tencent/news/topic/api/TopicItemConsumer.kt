/*
 * Listener interface that is notified with the changed item, which may be null.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.Item

interface TopicItemConsumer {
    fun onItemChanged(item: Item?)
}
