/*
 * Gates the morning post focus push dialog with two stores under separate keys. One is a
 * DayFrequency limit of one display per 172800 interval. The other is a lifetime DeviceFrequency
 * cap from remote config, defaulting to Int.MAX_VALUE. The dialog counts as shown if either is
 * exceeded, and clearMorningFocus records into both together.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils

/**
 * 晨间号的开启推送
 */
object MorningPostFocusPushGuideSp {

    /**
     * 间隔控制，172800 秒内最多 1 次
     */
    private var freqSp = SpUtils.DayFrequency(frequency = 172800L, maxTime = 1)

    /**
     * 终身控制，最多多少次
     */
    private var timesSp = SpUtils.DeviceFrequency(maxTime = RemoteConfigValues.getInt("post_push_guide_show_max_time", Int.MAX_VALUE))

    /**
     * 判断是否已经显示过晨间号特定弹窗
     */
    fun isMorningFocusShown(): Boolean {
        val isDayShown = freqSp.isExceeded("morning_post_focus_open_push_dialog_guide_showFreqKey")
        val isTimesShown = timesSp.isExceeded("morning_post_focus_open_push_dialog_guide_showTimesKey")
        return isDayShown || isTimesShown
    }

    /**
     * 标记已经显示过晨间号特定弹窗
     */
    fun clearMorningFocus() {
        freqSp.record("morning_post_focus_open_push_dialog_guide_showFreqKey")
        timesSp.record("morning_post_focus_open_push_dialog_guide_showTimesKey")
    }

}
