/*
 * Factory interface that builds a TopicDataUpdater from an initial item list.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicDataUpdaterFactory {
    fun createUpdater(items: List<Item>): TopicDataUpdater
}
