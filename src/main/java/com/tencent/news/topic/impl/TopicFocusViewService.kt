/*
 * Returns a RecommendUserHolder wrapped around the given container view as the IMoreFocusView for
 * TopicFocusProvider callers, building a new holder on each call.
 */
package com.tencent.news.topic.impl

import android.view.View
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicFocusProvider
import com.tencent.news.topic.topic.view.RecommendUserHolder
import com.tencent.news.ui.view.focus.IMoreFocusView

@Service
class TopicFocusViewService : TopicFocusProvider {
    override fun getFocusView(container: View): IMoreFocusView = RecommendUserHolder(container)
}
