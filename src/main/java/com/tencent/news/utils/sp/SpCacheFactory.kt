/*
 * Picks the idle-closing TimedMmkv when scavenging is enabled, otherwise the plain LazyMmkv.
 */
package com.tencent.news.utils.sp

/**
 * 按是否启用 fd 回收选择底层缓存实现.
 */
internal object SpCacheFactory {
    @JvmStatic
    fun create(name: String): IdleClosableMmkv {
        return if (MmkvCacheManager.isScavengeEnabled()) TimedMmkv(name) else LazyMmkv(name)
    }
}
