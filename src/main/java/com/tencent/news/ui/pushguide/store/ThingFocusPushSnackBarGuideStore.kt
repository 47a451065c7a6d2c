/*
 * Tracks the thing-focus snack bar with a DeviceFrequency built with 1; shouldShowSnackBar returns
 * isExceeded, while hasShownSnackBar calls clear and returns that result.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils.DeviceFrequency

object ThingFocusPushSnackBarGuideStore {
    private const val showKey = "thing_focus_open_push_snack_bar_guide_showKey"

    @JvmField
    var snackBarCache = DeviceFrequency(
        1
    )

    fun shouldShowSnackBar(): Boolean {
        return snackBarCache.isExceeded(showKey)
    }

    fun hasShownSnackBar(): Boolean {
        return snackBarCache.clear(showKey)
    }
}
