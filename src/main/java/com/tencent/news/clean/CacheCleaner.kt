/*
 * Registers cleanup requests for the app's internal and external cache directories through
 * CleanFacade, using roots computed once when the object initialises. cleanAll handles the
 * external cache before the internal one. Each call re-registers its paths, which replaces any
 * earlier requests for the same paths.
 */
package com.tencent.news.clean

import com.tencent.news.clean.export.CleanFacade
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.export.strategy.ImmediateCleanStrategy
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport

import kotlin.jvm.JvmStatic

/**
 * 定向清理缓存的工具类
 */
object CacheCleaner {
    private val cacheRoot: String
    private val externalCacheRoot: String

    init {
        // Every "files/" substring is removed from the app directory path. The result is joined
        // directly with "cache", so it must end with a separator for cacheDir to name a child
        // directory.
        cacheRoot = AppStorageExport.getAppDir("").getPath().replace("files/", "")
        externalCacheRoot = LegacyAppStorageExport.getAppDir("").getPath().replace("files/", "")
    }

    @JvmStatic
    fun cleanAll() {
        cleanExternalCache()
        cleanInternalCache()
    }

    fun getCacheRoot(): String {
        return cacheRoot
    }

    fun getExternalCacheRoot(): String {
        return externalCacheRoot
    }

    // 清理 cacheRoot 下的 cache 目录以及 cacheRoot 本身
    fun cleanInternalCache() {
        // The synchronous request on the cache subdirectory is queued for three clean times. The
        // later asynchronous request on the whole root is queued for MANUAL only.
        val cacheDir = cacheRoot + "cache"

        // 先同步删除 cache 目录
        CleanFacade.clean(
            cacheDir,
            ImmediateCleanStrategy(Delete.SYNC, false),
            null,
            CleanTime.MANUAL, CleanTime.UPGRADE, CleanTime.EXCEPTION
        )

        // 异步删除文件目录
        CleanFacade.clean(
            cacheRoot,
            ImmediateCleanStrategy(Delete.ASYNC, true),
            null,
            CleanTime.MANUAL
        )
    }

    // 同步清理 externalCacheRoot 下的 cache 目录
    fun cleanExternalCache() {
        val cacheDir = externalCacheRoot + "cache"

        CleanFacade.clean(
            cacheDir,
            ImmediateCleanStrategy(Delete.SYNC, false),
            null,
            CleanTime.MANUAL, CleanTime.UPGRADE, CleanTime.EXCEPTION
        )
    }
}
