/*
 * Rate-limits the dislike survey and keeps its state in SharedPreferences: a next-show timestamp,
 * a per-day show count keyed by date, and a stop-reason string in the feedback store, plus a list
 * of exposure timestamps in the global store. canShowFeedback first lets handleExpiredIgnore push
 * the next-show time forward after enough ignored exposures. It then checks that time and the
 * daily cap. onFeedbackStopped pushes the next-show time forward by a configured number of days.
 * Both pushes go through setNextShowTime, which only ever moves the stored time later.
 */
package com.tencent.news.user.feedback

import android.content.SharedPreferences
import com.tencent.news.hippy.core.bridge.getNamedPreferences
import com.tencent.news.user.feedback.storage.WuWeiDetailFbConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.text.StringUtil
import kotlin.math.max

/**
 * 默认不好原因调查管理策略，实现 [FeedbackPolicy] 接口。
 */
open class DislikeSurveyManager : FeedbackPolicy {

    /**
     * Blocks showing for dislikeNextInterval days from now, or 60 if the config value doesn't
     * parse; 86400000 ms is one day, so 60 days adds 5,184,000,000 ms.
     */
    override fun onFeedbackStopped() {
        val intervalDays = StringUtil.parseIntOr(
            WuWeiDetailFbConfig.getMatchedConfigRow().dislikeNextInterval,
            60,
        )
        setNextShowTime(System.currentTimeMillis() + intervalDays * 86400000L)
        saveStopReason("survey_stop_dislike")
    }

    override fun canShowFeedback(isListScene: Boolean): Boolean {
        // debug 模式下，打开特殊开关，跳过全部频控限制
        if (AppUtil.isDebugMode()
            && AppUtil.getSharedPreferences("sp_config", 0)
                .getBoolean("sp_article_feedback_debug", false)
        ) {
            return true
        }
        // 先检查失效逻辑
        handleExpiredIgnore()
        // 再检查频控
        if (!isShowTimeReached()) return false
        // Only reached once the show time has passed; a false result here also saves
        // survery_stop_multiexp as the stop reason.
        if (!isUnderDailyLimit()) return false
        return true
    }

    /** 处理连续多次曝光无操作的逻辑 */
    private fun handleExpiredIgnore() {
        val expTimestampStr = getGlobalPrefs().getString("sp_key_exp_timestamp", "")
        // Nothing recorded yet means there are no ignored exposures to count.
        if (expTimestampStr.isNullOrEmpty()) return

        // 去除最后一个字符（分隔符）
        val wellFormed = expTimestampStr.substring(0, expTimestampStr.length - 1)
        // Entries end with a separator, so the last character is dropped before splitting:
        // "1000-2000-3000-" gives three entries, which meets the default threshold of 3.
        val timeStrConnections = wellFormed.split("-")
        val threshold = StringUtil.parseIntOr(
            WuWeiDetailFbConfig.getMatchedConfigRow().noActionCnt,
            3,
        )

        if (timeStrConnections.size >= threshold && timeStrConnections.isNotEmpty()) {
            val noneActionNextAfterDays = StringUtil.parseIntOr(
                WuWeiDetailFbConfig.getMatchedConfigRow().noActionNextInterval,
                7,
            )
            val latestTimeMs = StringUtil.parseLongSafe(
                timeStrConnections[timeStrConnections.size - 1],
                0L
            )
            // The block runs from the latest exposure, not from now: latest 3000 with the default
            // 7 days gives 3000 + 604,800,000 ms; an unparsable last entry gives 0, and
            // setNextShowTime then keeps any later stored time.
            val newInvalidTime = latestTimeMs + noneActionNextAfterDays * 86400000L

            // 清空历史积压时间（设置为空串）
            getGlobalPrefs().edit().putString("sp_key_exp_timestamp", "").apply()
            // The exposure list was emptied just above, so the same exposures are not counted
            // again on the next check.
            setNextShowTime(newInvalidTime)
            saveStopReason("survey_stop_ignore")
        }
    }

    /** 是否达到下一次展示时间 */
    private fun isShowTimeReached(): Boolean {
        val nextShowTime = getFeedbackPrefs().getLong("sp_key_next_show_time", 0)
        val currentTime = System.currentTimeMillis()
        // With no stored time, the default of 0 is reached at once.
        return currentTime >= nextShowTime
    }

    /** 当天展示次数是否未达上限 */
    private fun isUnderDailyLimit(): Boolean {
        // Resetting first keeps yesterday's count from blocking today.
        resetDailyCountIfNewDay()

        val maxShowCount = StringUtil.parseIntOr(
            WuWeiDetailFbConfig.getMatchedConfigRow().maxShowCntPerDay,
            2,
        )
        val todayShowCount = getFeedbackPrefs().getInt("sp_key_today_show_count", 0)
        // With the default cap of 2, a count of 2 blocks.
        val allowShow = todayShowCount < maxShowCount
        if (!allowShow) saveStopReason("survery_stop_multiexp")
        return allowShow
    }

    private fun resetDailyCountIfNewDay() {
        val formatedShowDate = DateUtils2.formatDate(System.currentTimeMillis())
        val lastShowDate = getFeedbackPrefs().getString("sp_key_today_date", "")
        // An empty stored date on the first run also counts as a new day.
        if (lastShowDate != formatedShowDate) {
            getFeedbackPrefs().edit().putString("sp_key_today_date", formatedShowDate).apply()
            getFeedbackPrefs().edit().putInt("sp_key_today_show_count", 0).apply()
        }
    }

    private fun saveStopReason(reason: String) {
        getFeedbackPrefs().edit().putString("sp_key_stop_reason", reason).apply()
    }

    private fun setNextShowTime(nextShowTime: Long) {
        // Keeps the later of the stored and requested times, so a 7-day ignore block cannot
        // shorten a 60-day dislike block set earlier.
        val storedTime = getFeedbackPrefs().getLong("sp_key_next_show_time", 0)
        getFeedbackPrefs().edit()
            .putLong("sp_key_next_show_time", max(storedTime, nextShowTime)).apply()
    }

    /** Global storage – 全局存储用 */
    protected open fun getGlobalPrefs(): SharedPreferences = getNamedPreferences()

    /** Feedback storage – 反馈个性化存储用 */
    protected open fun getFeedbackPrefs(): SharedPreferences {
        // Subclasses may override either store, but the companion's getStopReason still reads
        // feedback_for_item_sp directly.
        return AppUtil.getSharedPreferences("feedback_for_item_sp", 0)
    }

    companion object {
        /**
         * Returns an empty string when no reason has been saved; FeedbackGate records this value
         * as the item's stop reason.
         */
        fun getStopReason(): String {
            return AppUtil.getSharedPreferences("feedback_for_item_sp", 0).getString("sp_key_stop_reason", "") ?: ""
        }
    }
}
