/*
 * Holds the process's Application and two handlers. One is on the main looper. The other is on a
 * background HandlerThread that is created and started only when subHandler is first used.
 */
package com.tencent.news.baseline.utils

import android.app.ActivityThread
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Printer
import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.perf.hook.ThreadEx

@RobustInternalApi
object AppGlobal {

    val app: Application = ActivityThread.currentApplication()

    /**
     * Only created here. Starting the thread is left to subHandler.
     */
    val handlerThread: HandlerThread by lazy {
        // -20：最高的线程优先级
        ThreadEx.newHandlerThreadWithPriority(
            "robust_async_task",
            -20
        )
    }

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    val subHandler: Handler by lazy {
        // The thread must be started before its looper is read, since HandlerThread gives no
        // looper until it is running.
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * Shared buffer that dumpLog prints.
     */
    val logBuilder = StringBuilder()

    fun postMainDelayed(r: Runnable, delay: Long = 0) {
        mainHandler.postDelayed(r, delay)
    }

    fun postSubDelayed(r: Runnable, delay: Long) {
        subHandler.postDelayed(r, delay)
    }

    fun removeSubCallbacks(r: Runnable) {
        subHandler.removeCallbacks(r)
    }

    /**
     * Reading subHandler here starts the background thread if nothing has used it yet.
     */
    fun dumpLog(printer: Printer) {
        printer.println(logBuilder.toString())
        subHandler.dump(printer, "robust_async_handler")
    }
}
