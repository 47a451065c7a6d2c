package com.tencent.news.tad.business.utils

import android.os.Handler
import android.os.Looper

/**
 * Default AdTaskScheduler: posts each task to the main thread (its callers show dialogs and
 * pop-ups); cancelAll drops the tasks posted here that have not run yet. A null task is ignored.
 */
class AdTaskSchedulerImpl : AdTaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun post(runnable: Runnable?) {
        runnable ?: return
        handler.post(runnable)
    }

    override fun cancelAll() {
        handler.removeCallbacksAndMessages(null)
    }
}
