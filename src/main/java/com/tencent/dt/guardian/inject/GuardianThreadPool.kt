/*
 * Runs every submitted task on one worker thread, so tasks run one after another in the order they
 * were submitted; each created thread gets a numbered name.
 */
package com.tencent.dt.guardian.inject

import com.tencent.news.perf.hook.ThreadEx
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class GuardianThreadPool : TaskExecutor {
    private val executor: Executor
    /**
     * Starts at 1, so the first thread is "DTGuardianThreadPool-1-thread"; a fixed pool of one
     * makes a new thread only to replace one that died.
     */
    private val threadCounter = AtomicInteger(1)

    private fun newThread(runnable: Runnable): Thread {
        return ThreadEx.newNamedThread(runnable, "DTGuardianThreadPool-${threadCounter.getAndIncrement()}-thread")
    }

    init {
        executor = Executors.newFixedThreadPool(1) {
            runnable -> newThread(runnable)
        }
    }

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
