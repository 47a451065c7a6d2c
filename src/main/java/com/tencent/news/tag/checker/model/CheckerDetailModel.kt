/*
 * Refresh response for a checker topic, adding the topic and a question count string.
 */
package com.tencent.news.tag.checker.model

import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.news.model.pojo.topic.TopicItem

class CheckerDetailModel() : ItemsByRefresh() {
    var topic: TopicItem? = null
    var allcount: String = ""
}
