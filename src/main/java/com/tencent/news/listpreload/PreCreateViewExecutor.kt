/*
 * Runs view pre-creation tasks on one to three named threads, with at most 64 queued tasks; any
 * task arriving beyond that is discarded without error.
 */
package com.tencent.news.listpreload

import com.tencent.news.task.threadpool.MonitorThreadPoolExecutor
import com.tencent.news.task.threadpool.NamedThreadFactory2
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object PreCreateViewExecutor : MonitorThreadPoolExecutor(
    1,
    3,
    30,
    TimeUnit.SECONDS,
    ArrayBlockingQueue<Runnable>(64),
    NamedThreadFactory2("ViewPreCreator"),
    ThreadPoolExecutor.DiscardPolicy()
) {
    init {
        setPoolName("ViewPreCreator")
        // Lets even the core thread exit after 30 idle seconds, so an idle pool holds no threads.
        allowCoreThreadTimeOut(true)
    }
}
