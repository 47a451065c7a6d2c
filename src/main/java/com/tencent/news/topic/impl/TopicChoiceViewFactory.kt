/*
 * Supplies TopicLabelBuilder instances to the service router. Each one is a new
 * LeftBottomLabelPresenter bound to the TextView passed in.
 */
package com.tencent.news.topic.impl

import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicLabelBuilder
import com.tencent.news.topic.api.TopicLabelBuilderFactory
import com.tencent.news.topic.topic.choice.helper.LeftBottomLabelPresenter

@Service
class TopicChoiceViewFactory : TopicLabelBuilderFactory {
    /**
     * Each call makes its own builder, and the caller owns it.
     */
    override fun createLabelBuilder(textView: TextView): TopicLabelBuilder {
        return LeftBottomLabelPresenter(textView)
    }
}
