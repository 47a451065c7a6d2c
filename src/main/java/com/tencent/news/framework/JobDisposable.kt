/*
 * Wraps a coroutine Job as a Disposable; disposing cancels it, skipped when null.
 */
package com.tencent.news.framework

import kotlinx.coroutines.Job

/**
 * [kotlinx.coroutines.Job] as [Disposable]
 */
public class JobDisposable(@JvmField public var job: Job?) : Disposable {
    public override fun dispose() {
        job?.cancel()
    }
}
