/*
 * Wraps a list of items in a new TopicListDataSource and returns it as a TopicDataUpdater.
 */
package com.tencent.news.topic.impl

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicDataUpdater
import com.tencent.news.topic.api.TopicDataUpdaterFactory
import com.tencent.news.topic.topic.controller.TopicListDataSource

@Service
class TopicListControllerFactory : TopicDataUpdaterFactory {
    /**
     * This method passes the list on without copying it.
     */
    override fun createUpdater(data: List<Item>): TopicDataUpdater {
        return TopicListDataSource(data)
    }
}
