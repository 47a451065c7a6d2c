package com.tencent.news.utils.tip

import com.tencent.news.utils.AppUtil

object TipDisplay {

    @JvmStatic
    fun showDelayed(msg: String, delayMillis: Long = 0L, duration: Int = 0) {
        // The tip is always posted to the main thread, even with a zero delay.
        AppUtil.postToMainThreadDelayed({ showTip(msg, duration) }, delayMillis)
    }

    @JvmStatic
    fun showTip(msg: String, duration: Int = 0) {
        showToast(msg, duration)
    }

    @JvmStatic
    fun showToast(msg: String, duration: Int = 0) {
        ToastHelper2.getInstance().showWithDuration(msg, duration)
    }
}

/**
 * Shows this string as a tip (a toast of the default duration).
 */
fun String.showTip() = TipDisplay.showTip(this)
