/*
 * Interface, marked @Api, that binds a title TextView, an ellipsizing content view and a tags view
 * together with a HeaderViewHeightListener, and returns a TopicViewUpdater whose update() can be
 * called after binding.
 */
package com.tencent.news.topic.api

import android.view.View
import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView
import com.tencent.news.topic.topic.view.topicheader.HeaderViewHeightListener

@Api
interface TopicHeaderBinder {
    fun bindHeader(
        title: TextView,
        content: CustomEllipsizeTextView,
        topicTags: View,
        heightListener: HeaderViewHeightListener
    ): TopicViewUpdater
}
