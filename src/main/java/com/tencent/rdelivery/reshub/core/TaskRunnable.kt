/*
 * Adapts an IRTask.Task to Runnable so it can be submitted to an executor.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.task.IRTask

class TaskRunnable(val task: IRTask.Task) : Runnable {
    override fun run() {
        task.run()
    }
}
