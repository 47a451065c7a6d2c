/*
 * Scheduler contract: delayed work that can be cancelled, plus immediate run.
 */
package com.tencent.news.core.platform.api

/**
 * 简化的调度器接口。
 */
interface TaskRunner {
    fun schedule(task: () -> Unit, delayMs: Long): Cancelable
    fun run(task: () -> Unit)
}
