/*
 * Checks and records the morning post snack bar display against one key in a DeviceFrequency store
 * constructed with 1.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils

object MorningPostSnackBarGuideSp {

    private var sp = SpUtils.DeviceFrequency(1)

    fun isMorningSnackBarShown(): Boolean {
        return sp.isExceeded("morning_post_open_push_snack_bar_guide_showKey")
    }

    fun hasMorningSnackBarShown(): Boolean {
        return sp.record("morning_post_open_push_snack_bar_guide_showKey")
    }

}
