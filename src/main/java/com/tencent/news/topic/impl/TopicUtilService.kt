/*
 * Exposes TopicTimeUtil through TopicTextProvider, forwarding time formatting and TopicItem text
 * binding without adding logic of its own.
 */
package com.tencent.news.topic.impl

import android.widget.TextView
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicTextProvider
import com.tencent.news.topic.topic.util.TopicTimeUtil

@Service
class TopicUtilService : TopicTextProvider {
    /**
     * The time and next values go straight to the util, and any null result comes from it.
     */
    override fun getTextForTime(time: Long, next: String?): String? = TopicTimeUtil.getTextForTime(time, next)

    override fun bindText(item: TopicItem?, view: TextView?) {
        TopicTimeUtil.bindText(item, view)
    }
}
