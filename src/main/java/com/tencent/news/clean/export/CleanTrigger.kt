/*
 * Runs CacheCleaner.cleanAll on the first trigger call only.
 */
package com.tencent.news.clean.export

import com.tencent.news.clean.CacheCleaner

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 使用一个标识，确保 CacheCleaner.cleanAll 只会执行一次
 */
object CleanTrigger {
    private var triggered = AtomicBoolean(false)

    fun trigger() {
        // getAndSet flips the flag atomically, so only the first caller, even among concurrent
        // ones, reaches cleanAll.
        if (triggered.getAndSet(true)) return
        CacheCleaner.cleanAll()
    }
}
