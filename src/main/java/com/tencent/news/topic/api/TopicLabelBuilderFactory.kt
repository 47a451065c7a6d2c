/*
 * Factory interface that creates a TopicLabelBuilder bound to the given TextView.
 */
package com.tencent.news.topic.api

import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicLabelBuilderFactory {
    fun createLabelBuilder(textView: TextView): TopicLabelBuilder
}
