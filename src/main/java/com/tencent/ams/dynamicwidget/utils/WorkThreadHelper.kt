/*
 * Gives access to the shared WorkThreadManager pools. The cached executor is looked up on each
 * read, and the two helpers queue a task on the immediate or the background pool.
 */
package com.tencent.ams.dynamicwidget.utils

import com.tencent.ams.adcore.utility.WorkThreadManager
import java.util.concurrent.Executor

object WorkThreadHelper {
    val cachedExecutor: Executor
        get() = WorkThreadManager.getInstance().cachedThreadPool

    fun runImmediate(task: Runnable) {
        WorkThreadManager.getInstance().immediateThreadPool.execute(task)
    }

    fun runBackground(task: Runnable) {
        WorkThreadManager.getInstance().backgroundThreadPool.execute(task)
    }
}
