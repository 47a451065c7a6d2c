/*
 * Decides whether a feedback survey may show for an Item in the detail scene (canShowPrimary) or
 * the list scene (canShowSecondary). Both run the same checks in order: the
 * FeedbackCellDecider.shownByItemId entry, the per-article-type config, then the
 * FeedbackCellFactory.policy rate check. The list scene adds a check for an earlier hippy card
 * click. Every stop after the first check stores a reason in FeedbackCellDecider.reasonByItemId,
 * and every stop reports the stored reason through SurveyStopReporter. isProgressReached applies
 * the detail gate to playback once progress crosses a configured ratio.
 */
package com.tencent.news.user.feedback

import com.tencent.news.extension.isNotTrue
import com.tencent.news.hippy.core.bridge.getNamedPreferences
import com.tencent.news.model.pojo.Item
import com.tencent.news.user.feedback.storage.WuWeiDetailFbConfig
import com.tencent.news.user.feedback.storage.WuWeiDetailFbRules

object FeedbackGate {

    /**
     * 详情页场景下是否可展示反馈
     */
    fun canShowPrimary(item: Item?): Boolean {
        item ?: run {
            return false
        }
        // 1. 已消费去重
        if (FeedbackCellDecider.shownByItemId[item.id].isNotTrue) {
            // No reason is recorded on this path, so the report carries whatever reason was stored
            // earlier for this id, if any.
            reportStopReason(item, true)
            return false
        }
        // 2. 类型开关
        if (isTypeAllowed(item, true)) {
            recordStopReason(item, "survey_stop_by_config")
            reportStopReason(item, true)
            return false
        }
        // 3. 频控总闸：策略的 canShowFeedback()
        if (!FeedbackCellFactory.policy.canShowFeedback(true)) {
            // The reason is DislikeSurveyManager's stored value; a block by next-show time alone
            // saves none, so this can be an earlier stop's reason.
            recordStopReason(item, DislikeSurveyManager.getStopReason())
            reportStopReason(item, true)
            return false
        }
        return true
    }

    /**
     * 列表页场景下是否可展示反馈
     */
    fun canShowSecondary(item: Item?): Boolean {
        item ?: run {
            return false
        }
        // 1. 已消费去重
        if (FeedbackCellDecider.shownByItemId[item.id].isNotTrue) {
            reportStopReason(item, false)
            return false
        }
        // 2. 类型开关
        if (isTypeAllowed(item, false)) {
            recordStopReason(item, "survey_stop_by_config")
            reportStopReason(item, false)
            return false
        }
        // 3. 频控总闸：策略的 canShowFeedback()
        if (!FeedbackCellFactory.policy.canShowFeedback(false)) {
            recordStopReason(item, DislikeSurveyManager.getStopReason())
            reportStopReason(item, false)
            return false
        }
        // 4. hippy卡片被点击过不再出
        val clicked = getNamedPreferences().contains("hippy_feedback_status_" + item.id)
        if (clicked) {
            recordStopReason(item, "survey_stop_already_click")
            reportStopReason(item, false)
        }
        return !clicked
    }

    @JvmStatic
    fun isProgressReached(item: Item?, curTime: Long, totalTime: Long): Boolean {
        item ?: run {
            return false
        }
        // A missing or unparsable ratio falls back to 0.8.
        val progressLimit = WuWeiDetailFbConfig.getMatchedConfigRow().videoDetailProgressRatio?.let {
             try { it.toFloat() } catch (e: Exception) { 0.8f }
        } ?: 0.8f

        // With ratio 0.8 and totalTime 100000, curTime 79999 returns false and 80000 goes on;
        // checking progress first keeps canShowPrimary and its stop reports from running before
        // the threshold.
        if (curTime < progressLimit * totalTime) return false
        if (!canShowPrimary(item)) return false

        return true
    }

    /**
     * 返回 true 表示该文章类型的反馈被配置关闭
     */
    private fun isTypeAllowed(item: Item, isDetailPage: Boolean): Boolean {
        val wuWeiDetailFbConfig = WuWeiDetailFbConfig.getMatchedConfigRow()
        // Only articletype 0 and 4 have config rules; any other type returns true and is treated
        // as disabled.
        return when (item.articletype) {
            "0" -> {
                if (isDetailPage) WuWeiDetailFbRules.isNewsDetailDisabled(wuWeiDetailFbConfig)
                else WuWeiDetailFbRules.isNewsTLDisabled(wuWeiDetailFbConfig)
            }
            "4" -> {
                if (isDetailPage) WuWeiDetailFbRules.isVideoDetailDisabled(wuWeiDetailFbConfig)
                else WuWeiDetailFbRules.isVideoTLDisabled(wuWeiDetailFbConfig)
            }
            else -> true
        }
    }

    /** 记录停止原因 */
    private fun recordStopReason(item: Item, reason: String) {
        // A later stop for the same id overwrites the earlier reason.
        FeedbackCellDecider.reasonByItemId[item.id] = reason
    }

    /** 上报已记录的停止原因 */
    private fun reportStopReason(item: Item, isDetailPage: Boolean) {
        SurveyStopReporter.reportSurveyStop(FeedbackCellDecider.reasonByItemId[item.id], isDetailPage)
    }
}
