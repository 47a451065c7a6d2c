/*
 * Adds idle closing to LazyMmkv. Every get records an access time, and closeIfIdle closes the MMKV
 * once that time is older than the limit. It then sets closed, so the next get reopens the
 * instance. All reads and writes of this state happen under the instance lock.
 */
package com.tencent.news.utils.sp

import androidx.annotation.GuardedBy
import com.tencent.mmkv.MMKV

/** 空闲超时后关闭底层 MMKV, 再次访问时重新打开. */
internal class TimedMmkv(name: String) : LazyMmkv(name) {
    // closed/lastAccessTime 由 this 锁保护.
    @GuardedBy("this")
    private var lastAccessTime: Long = 0L

    @GuardedBy("this")
    private var closed: Boolean = false

    @Synchronized
    override fun get(): MMKV? {
        // After a close the stale reference is kept, so the closed flag, not null, is what forces
        // the reopen.
        if (peekMmkv() == null || closed) {
            setMmkv(openMmkv())
            closed = false
        }
        touch()
        return peekMmkv()
    }

    @Synchronized
    override fun isOpen(): Boolean {
        return super.isOpen() && !closed
    }

    @Synchronized
    override fun closeIfIdle(now: Long, maxIdleMs: Long) {
        if (closed) return
        // The comparison is strict, so with the one-minute limit an idle time of 60000 ms stays
        // open and 60001 ms closes. An instance never read has time 0 and is flagged closed on the
        // first scan.
        if (now - lastAccessTime > maxIdleMs) {
            closed = true
            peekMmkv()?.close()
        }
    }

    @GuardedBy("this")
    override fun openMmkv(): MMKV? = super.openMmkv()

    @Synchronized
    fun touch() {
        lastAccessTime = System.currentTimeMillis()
    }
}
