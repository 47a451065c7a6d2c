package com.tencent.rdelivery.reshub.util

import android.os.Handler
import android.os.Looper
import com.tencent.rdelivery.reshub.core.ResLoadRequestPriority
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 资源中台的线程调度。
 */
object ThreadUtil {

    private val pool: ExecutorService = Executors.newCachedThreadPool()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun executor(): ExecutorService = pool

    /**
     * Runs the work on the pool; a request of higher priority runs on a thread of higher priority.
     */
    fun execute(name: String, priority: ResLoadRequestPriority, block: () -> Unit) {
        pool.execute {
            val thread = Thread.currentThread()
            val oldPriority = thread.priority
            thread.priority = priority.threadPriority
            try {
                block()
            } finally {
                thread.priority = oldPriority
            }
        }
    }

    fun runInSubThread(name: String, block: () -> Unit) {
        pool.execute(block)
    }

    /**
     * Callbacks to the app run on the main thread.
     */
    fun runOnThread(name: String, block: () -> Unit) {
        mainHandler.post(block)
    }
}
