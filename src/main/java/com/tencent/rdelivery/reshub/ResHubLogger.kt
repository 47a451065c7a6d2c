package com.tencent.rdelivery.reshub

import com.tencent.rdelivery.reshub.core.ResHubFactory

/**
 * The hub's log, written through the log the host hands in.
 */
object ResHubLogger {
    fun i(tag: String, msg: String) {
        ResHubFactory.logDelegate.i(tag, msg)
    }

    fun e(tag: String, msg: String, e: Throwable? = null) {
        ResHubFactory.logDelegate.e(tag, msg, e)
    }
}
