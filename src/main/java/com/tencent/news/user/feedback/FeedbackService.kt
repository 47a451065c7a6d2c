/*
 * Each time this refresh action runs, it reports related-news survey stops through the timeline
 * reporter.
 */
package com.tencent.news.user.feedback

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.api.RefreshAction

@Service
class FeedbackService : RefreshAction {

    override fun run() {
        SurveyStopReporter.TimelineSurveyStopReporter.reportRelatedNewsStop()
    }

}
