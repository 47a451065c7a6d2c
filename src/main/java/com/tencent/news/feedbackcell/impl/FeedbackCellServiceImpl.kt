/*
 * Routed service that decides whether feedback is allowed for an item by returning the recommend
 * helper's eligibility result; a null item is passed on unchanged.
 */
package com.tencent.news.feedbackcell.impl

import com.tencent.news.feedbackcell.FeedbackRecommendHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.feedback.api.FeedbackItemFilter

@Service
class FeedbackCellServiceImpl : FeedbackItemFilter {
    override fun isFeedbackAllowed(item: Item?): Boolean {
        return FeedbackRecommendHelper.showRecommendIfEligible(item)
    }
}
