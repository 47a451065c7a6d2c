/*
 * Wraps an ArrayList so that add and forEach run under a shared PlatformLock, unless
 * isKmmLockDisabled returns true, in which case both touch the list directly. forEach holds the
 * lock for the whole iteration, so an add from another thread waits until it ends.
 */
package com.tencent.news.core.extension

import com.tencent.news.core.platform.PlatformLock
import com.tencent.news.core.platform.isKmmLockDisabled

/** 轻量线程安全容器，仅保证基础迭代与添加操作的有序性 */
class ThreadSafeList<T> {
    @JvmField
    val lock = PlatformLock()

    @JvmField
    val list = ArrayList<T>()

    fun add(item: T) {
        // 锁被关闭时直接操作列表
        if (isKmmLockDisabled()) {
            list.add(item)
        } else {
            lock.lock()
            try {
                list.add(item)
            } finally {
                lock.unlock()
            }
        }
    }

    inline fun forEach(action: (T) -> Unit) {
        if (isKmmLockDisabled()) {
            for (item in list) {
                action(item)
            }
        } else {
            lock.lock()
            try {
                for (item in list) {
                    action(item)
                }
            } finally {
                lock.unlock()
            }
        }
    }
}
