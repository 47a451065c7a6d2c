/*
 * Exposes HomeTab3Fragment through the TopicDataFactory service interface, building a new fragment
 * on every create call.
 */
package com.tencent.news.topic.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicData
import com.tencent.news.topic.api.TopicDataFactory
import com.tencent.news.topic.recommend.HomeTab3Fragment

@Service
class HomeTab3FragmentFactory : TopicDataFactory {
    override fun create(): TopicData = HomeTab3Fragment()
}
