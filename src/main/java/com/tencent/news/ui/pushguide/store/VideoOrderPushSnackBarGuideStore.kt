/*
 * Checks the video-order snack bar against a CountLimitStore built with 1, returning its
 * isExceeded result for showKey.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils.CountLimitStore

object VideoOrderPushSnackBarGuideStore {
    private const val showKey = "video_order_open_push_snack_bar_guide_showKey"

    @JvmField
    var snackBarCache = CountLimitStore(
        1
    )

    fun shouldShowSnackBar(): Boolean {
        return snackBarCache.isExceeded(showKey)
    }
}
