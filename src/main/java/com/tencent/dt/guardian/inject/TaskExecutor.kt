/*
 * The minimal contract for handing off a Runnable; GuardianThreadPool implements it with one
 * worker thread.
 */
package com.tencent.dt.guardian.inject

interface TaskExecutor {
    fun execute(runnable: Runnable)
}
