/*
 * Answers TopicStringChecker queries by asking the PushSyncManager singleton whether it holds an
 * order for the given comment id.
 */
package com.tencent.news.topic.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicStringChecker
import com.tencent.news.ui.pushguide.sync.PushSyncManager

@Service
class TopicPushGuideService : TopicStringChecker {
    override fun check(commentId: String): Boolean = PushSyncManager.getInstance().hasOrder(commentId)
}
