/*
 * A feedback type starting with qn_user_feedback_type_item_, in any letter case, triggers the
 * policy's onFeedbackStopped; any other type is ignored.
 */
package com.tencent.news.user.feedback

import com.tencent.news.utils.text.StringUtil

/**
 * 处理 feedback_type 用，当反馈结果为 item
 */
object FeedbackTypeChecker {

    @JvmStatic
    fun handleFeedbackType(feedbackType: String) {
        if (StringUtil.startsWithIgnoreCase(feedbackType, "qn_user_feedback_type_item_")) {
            // item 类型的反馈，触发策略的停止逻辑
            FeedbackCellFactory.policy.onFeedbackStopped()
        }
    }
}
