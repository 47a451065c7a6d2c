/*
 * Runs work on the Android main thread: directly when the caller is already there, and through a
 * Handler bound to the main Looper otherwise.
 */
package com.tencent.news.clean.manager

import android.os.Handler
import android.os.Looper

internal object MainThreadExecutor {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    val isMainThread: Boolean
        get() = isOnMainThread(Thread.currentThread())

    fun isOnMainThread(thread: Thread): Boolean =
        thread == Looper.getMainLooper().getThread()

    fun runOnMainThread(runnable: Runnable?) {
        // A null runnable is ignored.
        if (runnable == null) {
            return
        }
        if (isMainThread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
