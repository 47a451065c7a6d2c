/*
 * Gates the quick-ask order snack bar on one CountLimitStore built with 1; shouldShowSnackBar
 * returns its isExceeded result, and hasShownSnackBar returns its record result.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils.CountLimitStore

object QuickAskOrderSnackBarGuideStore {
    private const val showKey = "quick_ask_order_open_push_snack_bar_guide_showKey"

    @JvmField
    var snackBarCache = CountLimitStore(
        1
    )

    fun shouldShowSnackBar(): Boolean {
        return snackBarCache.isExceeded(showKey)
    }

    fun hasShownSnackBar(): Boolean {
        return snackBarCache.record(showKey)
    }
}
