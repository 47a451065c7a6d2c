package com.tencent.news.extension

/**
 * Where runOn runs an action: the main thread, the IO pool or the compute pool.
 */
enum class Scheduler {
    UI,
    IO,
    COMPUTE,
}
