/*
 * Interface, marked @Api, that produces text for a timestamp plus an optional string, and binds a
 * topic item's text onto a view.
 */
package com.tencent.news.topic.api

import android.widget.TextView
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicTextProvider {
    fun getTextForTime(time: Long, str: String?): String?
    fun bindText(
        topicItem: TopicItem?,
        tipTextView: TextView?
    )
}
