/*
 * Thin lock and unlock wrapper over a ReentrantLock; a thread holding it may lock again.
 */
package com.tencent.news.core.platform

import java.util.concurrent.locks.ReentrantLock

/**
 * 基于Java的可重入锁
 */
class PlatformLock {
    private val reentrantLock = ReentrantLock()

    fun lock() = reentrantLock.lock()

    /**
     * Each lock needs a matching unlock; unlocking from a thread that does not hold it throws
     * IllegalMonitorStateException.
     */
    fun unlock() = reentrantLock.unlock()
}
