/*
 * Contract for an on-demand MMKV handle that callers may close when idle.
 */
package com.tencent.news.utils.sp

import com.tencent.mmkv.MMKV

/** 可空闲关闭的 MMKV 缓存. */
internal interface IdleClosableMmkv {
    fun get(): MMKV?
    fun isOpen(): Boolean
    fun closeIfIdle(now: Long, maxIdleMs: Long)
}
