/*
 * Adapts the channel registry interface to comment task reporting: every override forwards to
 * CubeTaskManager, report methods log under the CubeCommentTask tag first, and no state is kept
 * here.
 */
package com.tencent.news.cubetask

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.LogUtils

/**
 * 评论任务服务
 **/
@Service
class CommentTaskService : ChannelTaskRegistry {

    /**
     * Nothing is stored: the channel is only passed on as a general comment event.
     */
    override fun addChannel(channel: String) {
        logMessage("onCommentPublishSuccess: $channel")
        CubeTaskManager.reportEventComment(channel)
    }

    override fun isEnabled(): Boolean {
        return CubeTaskManager.isArticleCommentFound()
    }

    override fun removeChannel(channel: String) {
        logMessage("onArticleCommentPublishSuccess: $channel")
        CubeTaskManager.reportArticleComment(channel)
    }

    /**
     * True only when the manager finds a comment task for this channel.
     */
    override fun containsChannel(channel: String): Boolean {
        return CubeTaskManager.findCommentTask(channel) != null
    }

    fun logMessage(msg: String) {
        LogUtils.logInfo("CubeCommentTask", msg)
    }
}
