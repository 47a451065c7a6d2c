/*
 * Gate for whether feedback may show, with a stop notification.
 */
package com.tencent.news.user.feedback

interface FeedbackPolicy {
    fun canShowFeedback(isItemClick: Boolean): Boolean

    fun onFeedbackStopped()
}
