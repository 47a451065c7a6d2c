/*
 * Holds one replaceable Disposable: every replace, setCommand or setJob disposes the previous
 * occupant before storing the new one, and dispose clears the slot.
 */
package com.tencent.news.framework

import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.Job

/**
 * Disposable 可变持有器.
 */
public class DisposableHolder : Disposable {
    @JvmField
    public var current: Disposable? = null

    public override fun dispose() {
        current?.dispose()
        replace(null)
    }

    /**
     * A null command still stores a non-null wrapper around null.
     */
    public fun setCommand(command: TNRequest<*>?) {
        replace(command.commandToDisposable())
    }

    public fun setJob(job: Job?) {
        replace(job.jobToDisposable())
    }

    /**
     * 释放当前持有的对象后换成 [disposable]
     */
    public fun replace(disposable: Disposable?) {
        current?.dispose()
        current = disposable
    }
}
