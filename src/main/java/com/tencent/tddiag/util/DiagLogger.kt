/*
 * Routes diagnostic log lines to the installed LoggerAdapter when one is set, and to Android's Log
 * otherwise; debug messages are dropped.
 */
package com.tencent.tddiag.util

import android.util.Log
import com.tencent.tddiag.protocol.LoggerAdapter

object DiagLogger {
    private var adapter: LoggerAdapter? = null

    /**
     * Discards every message: neither the adapter nor Log is called.
     */
    fun debug(tag: String, msg: String) {
    }

    fun info(tag: String, msg: String) {
        // The field is read once, so the null check and the call use the same adapter.
        val adp = adapter
        if (adp != null) {
            adp.printDiagnoseLog(tag, msg, null)
        } else {
            Log.i(tag, msg)
        }
    }

    fun error(tag: String, msg: String, tr: Throwable) {
        val adp = adapter
        if (adp != null) {
            adp.printDiagnoseLog(tag, msg, tr)
        } else {
            Log.e(tag, msg, tr)
        }
    }

    fun setAdapter(loggerAdapter: LoggerAdapter?) {
        adapter = loggerAdapter
    }
}
