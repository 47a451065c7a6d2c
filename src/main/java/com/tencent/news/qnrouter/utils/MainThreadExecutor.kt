/*
 * Runs a block on the Android main thread: inline when the caller is already on it, otherwise
 * posted to a main-Looper Handler to run later.
 */
package com.tencent.news.qnrouter.utils

import android.os.Handler
import android.os.Looper

object MainThreadExecutor
{
    private val mainHandler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean
    {
        return Looper.getMainLooper().thread.id == Thread.currentThread().id
    }

    fun runOnMainThread(runnable:() -> Unit)
    {
        if(isMainThread())
        {
            runnable.invoke()
        }
        else
        {
            mainHandler.post(runnable)
        }
    }
}
