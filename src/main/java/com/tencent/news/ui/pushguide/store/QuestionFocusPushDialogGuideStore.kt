/*
 * Gates the question-focus push guide dialog on a DayFrequency and a DeviceFrequency, each under
 * its own key; shouldShowDialog is true when either reports exceeded, and resetDialogCounters
 * clears both.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils.DayFrequency
import com.tencent.news.utils.sp.SpUtils.DeviceFrequency

object QuestionFocusPushDialogGuideStore {
    private const val showFreqKey = "question_focus_open_push_dialog_guide_showFreqKey"
    private const val totalTimesKey = "question_focus_open_push_dialog_guide_totalTimesKey"

    @JvmField
    var freqCache = DayFrequency(
        86400L,
        1
    )

    /**
     * The limit is read from remote config once, when this object first initializes, so later
     * config changes do not reach it.
     */
    @JvmField
    var totalTimesCache = DeviceFrequency(
        RemoteConfigValues.getPushGuideShowMaxTime()
    )

    fun shouldShowDialog(): Boolean {
        val check1 = freqCache.isExceeded(showFreqKey)
        val check2 = totalTimesCache.isExceeded(totalTimesKey)
        return check2 || check1
    }

    fun resetDialogCounters() {
        freqCache.clear(showFreqKey)
        totalTimesCache.clear(totalTimesKey)
    }
}
