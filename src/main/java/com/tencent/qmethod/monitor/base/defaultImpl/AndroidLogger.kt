/*
 * Forwards each Logger2 call straight to android.util.Log at the matching debug, error or info
 * level, keeping the tag and message as given.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import android.util.Log
import com.tencent.qmethod.pandoraex.api.Logger2

class AndroidLogger : Logger2 {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * A null throwable is passed on to Log as is.
     */
    override fun d(tag: String, msg: String, throwable: Throwable?) {
        Log.d(tag, msg, throwable)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String, throwable: Throwable?) {
        Log.i(tag, msg, throwable)
    }
}
