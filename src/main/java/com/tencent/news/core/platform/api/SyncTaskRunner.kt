/*
 * Runs every task at once on the caller's thread; schedule ignores delayMs, so cancelling its
 * handle has no effect.
 */
package com.tencent.news.core.platform.api

class SyncTaskRunner : TaskRunner {
    override fun schedule(task: () -> Unit, delayMs: Long): Cancelable {
        task()
        return NoOpCancelable()
    }

    override fun run(task: () -> Unit) {
        task()
    }
}
