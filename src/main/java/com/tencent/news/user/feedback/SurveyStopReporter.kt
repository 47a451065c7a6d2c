/*
 * Turns feedback-survey stop reasons into Beacon events, choosing a timeline or detail event name,
 * and drops repeats. reportSurveyStop maps an internal reason to a method on one of the two nested
 * reporters. Each of those calls the shared private report, which checks the feature flag and a
 * 1500 ms same-reason window held in two fields. Because this window state is shared, timeline and
 * detail events throttle against each other.
 */
package com.tencent.news.user.feedback

import com.tencent.news.log.LogFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 本类统一管理：dislike反馈问卷的结果上报逻辑
 * <p>
 * 上报结果前，需要限频
 */
object SurveyStopReporter {
    /**
     * Sends directly, without the feature flag check or the repeat window.
     */
    fun reportReturnFromDetail() {
        BeaconEventBuilder("timeline_return_from_detail").report()
    }

    /**
     * Hold the last reason and time actually sent; a dropped call updates neither.
     */
    private var lastReportReason = ""
    private var lastReportTime: Long = 0
    private fun report(reason: String) {
        if (!ClientExpHelper.isArticleFeedbackEnabled()) return
        // Example: A at 0 ms is sent, A at 1000 ms is dropped, and A at 1600 ms is sent, since the
        // window counts from the last send. A, then B, then A within 1500 ms are all sent, because
        // only the last reason is compared.
        if (isRecentlyReported() && isSameAsLastReason(reason)) {
            // 1500ms内上报多个相同的reason，舍弃之
            return
        }
        lastReportTime = System.currentTimeMillis()
        lastReportReason = reason
        BeaconEventBuilder(reason).report()
    }

    private fun isSameAsLastReason(reason: String): Boolean {
        return lastReportReason == reason
    }

    private fun isRecentlyReported(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Before any send, lastReportTime is 0, so this is false and the first report always goes
        // out.
        return currentTimeMillis - lastReportTime < 1500
    }

    /**
     * 上报timeline_survey_stop_ignore等停止的理由
     */
    fun reportSurveyStop(reason: String?, isDetailOnly: Boolean) {
        ClientExpHelper.isArticleFeedbackEnabled()
        // A null reason sends nothing.
        if (reason == null) return
        // isDetailOnly picks the detail event, otherwise the timeline one.
        // survey_stop_already_click and survery_stop_newversion go to the timeline event whatever
        // isDetailOnly is.
        when (reason) {
            "survey_stop_by_config" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportByConfigStop()
            } else {
                TimelineSurveyStopReporter.reportByConfigStop()
            }

            "survey_stop_ignore" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportIgnoreStop()
            } else {
                TimelineSurveyStopReporter.reportIgnoreStop()
            }

            "survey_stop_already_click" -> {
                // 单独上报对timeline上的问卷反馈
                TimelineSurveyStopReporter.reportAlreadyClickStop()
            }

            "survey_stop_dislike" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportDislikeStop()
            } else {
                TimelineSurveyStopReporter.reportDislikeStop()
            }

            "survey_stop_article_ratio" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportArticleRatioStop()
            } else {
                TimelineSurveyStopReporter.reportArticleRatioStop()
            }

            "survey_stop_cold_start" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportColdStartStop()
            } else {
                TimelineSurveyStopReporter.reportColdStartStop()
            }

            "survey_stop_content" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportContentStop()
            } else {
                TimelineSurveyStopReporter.reportContentStop()
            }

            "survery_stop_multiexp" -> if (isDetailOnly) {
                DetailSurveyStopReporter.reportMultiExpStop()
            } else {
                TimelineSurveyStopReporter.reportMultiExpStop()
            }

            "survery_stop_newversion" -> TimelineSurveyStopReporter.reportNewVersionStop()
            else -> {
                // Unmapped reasons are only logged, not reported.
                LogFacade.error("_stop_", "report reason:$reason")
            }
        }
    }

    /**
     * Event names for timeline stops. Every call goes through report, so these share the flag
     * check and the repeat window.
     */
    object TimelineSurveyStopReporter {
        fun reportIgnoreStop() {
            report("timeline_survey_stop_ignore")
        }

        fun reportDislikeStop() {
            report("timeline_survey_stop_dislike")
        }

        fun reportArticleRatioStop() {
            report("timeline_survery_stop_article_ratio")
        }

        fun reportColdStartStop() {
            report("timeline_survey_stop_cold_start")
        }

        fun reportContentStop() {
            report("timeline_survey_stop_content")
        }

        fun reportByConfigStop() {
            report("timeline_survey_stop_by_config")
        }

        fun reportAlreadyClickStop() {
            report("timeline_survey_stop_already_click")
        }

        fun reportMultiExpStop() {
            report("timeline_survery_stop_multiexp")
        }

        fun reportRelatedNewsStop() {
            report("timeline_survery_stop_relatenews")
        }

        fun reportNewVersionStop() {
            report("timeline_survery_stop_newversion")
        }
    }

    /**
     * Event names for detail stops, throttled through the same report as the timeline ones.
     */
    object DetailSurveyStopReporter {
        fun reportIgnoreStop() {
            report("detail_survey_stop_ignore")
        }

        fun reportDislikeStop() {
            report("detail_survey_stop_dislike")
        }

        fun reportArticleRatioStop() {
            report("detail_survery_stop_article_ratio")
        }

        fun reportColdStartStop() {
            report("detail_survey_stop_cold_start")
        }

        fun reportContentStop() {
            report("detail_survey_stop_content")
        }

        fun reportByConfigStop() {
            report("detail_survey_stop_by_config")
        }

        fun reportMultiExpStop() {
            report("detail_survery_stop_multiexp")
        }
    }
}
