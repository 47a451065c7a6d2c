/*
 * Gates the tag-focus push guide dialog on a DayFrequency and a DeviceFrequency; shouldShowDialog
 * is true when either reports exceeded, and resetDialogCounters clears both.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils.DayFrequency
import com.tencent.news.utils.sp.SpUtils.DeviceFrequency

object TagFocusPushDialogGuideStore {
    private const val showFreqKey = "tag_focus_open_push_dialog_guide_showFreqKey"
    private const val totalTimesKey = "tag_focus_open_push_dialog_guide_totalTimesKey"

    /**
     * 3 * 86400L evaluates to 259200, three times what the question-focus store passes.
     */
    @JvmField
    var freqCache = DayFrequency(
        3 * 86400L,
        1
    )

    /**
     * The remote limit is read once, at first initialization of this object.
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
