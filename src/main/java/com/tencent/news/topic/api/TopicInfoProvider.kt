/*
 * Interface, marked @Api, that exposes a topic's name, its visibility, and an optional description
 * and icon string, and binds topic text onto a TextView.
 */
package com.tencent.news.topic.api

import android.content.Context
import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicInfoProvider {
    fun getTopicName(): String
    fun isTopicVisible(): Boolean
    fun getTopicDesc(): String?
    fun getTopicIcon(): String?

    fun bindTopicView(context: Context?, view: TextView?)
}
