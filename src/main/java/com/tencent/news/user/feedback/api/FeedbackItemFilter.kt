/*
 * Router-exposed check that decides, per news item, whether a feedback survey may appear.
 */
package com.tencent.news.user.feedback.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * item 粒度的反馈问卷过滤
 */
@Api
interface FeedbackItemFilter {
    fun isFeedbackAllowed(item: Item?): Boolean
}
