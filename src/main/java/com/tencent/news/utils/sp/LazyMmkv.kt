/*
 * Opens a named multi-process MMKV instance on the first get and keeps it for later calls.
 * Subclasses override openMmkv and go through peekMmkv and setMmkv to close and reopen the same
 * field.
 */
package com.tencent.news.utils.sp

import com.tencent.mmkv.MMKV

internal open class LazyMmkv(public val name: String) : IdleClosableMmkv {
    @Volatile
    private var mmkv: MMKV? = null

    override fun get(): MMKV? {
        if (mmkv == null) {
            mmkv = openMmkv()
        }
        return mmkv
    }

    override fun isOpen(): Boolean {
        return mmkv != null
    }

    /** 子类仅经此只读 peek, 赋值只走 [setMmkv]. */
    protected fun peekMmkv(): MMKV? {
        return mmkv
    }

    protected open fun openMmkv(): MMKV? {
        // Returns null while MMKV is not initialized, and get then tries to open again on each
        // later call.
        return if (MmkvSpHelper.isMmkvInitialized()) MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE) else null
    }

    /** 子类写路径 (回收/重开) 唯一赋值口. */
    protected fun setMmkv(value: MMKV?) {
        mmkv = value
    }

    override fun closeIfIdle(now: Long, maxIdleMs: Long) {
        // 默认实现不回收
    }
}
