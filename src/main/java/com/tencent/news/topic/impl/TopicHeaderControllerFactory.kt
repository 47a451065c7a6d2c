/*
 * Binds a topic header by creating a TopicHeaderFoldController over the title view, ellipsize
 * view, fold view and height listener. The controller is returned as the TopicViewUpdater that the
 * caller keeps to update the header.
 */
package com.tencent.news.topic.impl

import android.view.View
import android.widget.TextView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicHeaderBinder
import com.tencent.news.topic.api.TopicViewUpdater
import com.tencent.news.topic.topic.controller.TopicHeaderFoldController
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView
import com.tencent.news.topic.topic.view.topicheader.HeaderViewHeightListener

@Service
class TopicHeaderControllerFactory : TopicHeaderBinder {
    /**
     * Each call creates a separate controller, and this class keeps no reference to it or to the
     * views.
     */
    override fun bindHeader(titleView: TextView, ellipsizeView: CustomEllipsizeTextView, foldView: View, heightListener: HeaderViewHeightListener): TopicViewUpdater {
        return TopicHeaderFoldController(titleView, ellipsizeView, foldView, heightListener)
    }
}
