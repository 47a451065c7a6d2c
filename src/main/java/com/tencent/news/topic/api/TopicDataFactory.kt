/*
 * Factory interface, marked @Api, whose single method returns a new TopicData.
 */
package com.tencent.news.topic.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicDataFactory {
    fun create(): TopicData
}
