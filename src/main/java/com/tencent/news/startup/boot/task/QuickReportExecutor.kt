/*
 * Runs quick report work on a named pool of one to two threads with a 64-slot queue. When the
 * queue is full and both threads are busy, new tasks are dropped silently.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.task.threadpool.MonitorThreadPoolExecutor
import com.tencent.news.task.threadpool.NamedThreadFactory2
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 *  - 线程在指定空闲时间后会被回收（包括核心线程）。
 */
object QuickReportExecutor : MonitorThreadPoolExecutor(1, 2,
    30, TimeUnit.SECONDS,
    ArrayBlockingQueue(16 * 4),
    NamedThreadFactory2("QuickReport"),
    ThreadPoolExecutor.DiscardPolicy()) {

    init {
        setPoolName("QuickReport")
        allowCoreThreadTimeOut(true)
    }

}
