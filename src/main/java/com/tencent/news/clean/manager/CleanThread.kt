package com.tencent.news.clean.manager

/**
 * 清理任务在哪个线程执行：主线程、延时的工作线程、IO 线程池，或调用方当前线程
 */
enum class CleanThread {
    UI,
    WORKER,
    IO_POOL,
    CURRENT
}
