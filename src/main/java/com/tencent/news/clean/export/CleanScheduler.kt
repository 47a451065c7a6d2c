/*
 * Static triggers that ask CleanServiceManager to run the requests queued for one clean time. It
 * also offers direct cleanup of path items and a size query.
 */
package com.tencent.news.clean.export

import com.tencent.news.clean.manager.CleanServiceManager
import com.tencent.news.utils.platform.StoragePathUtil

import kotlin.jvm.JvmStatic

object CleanScheduler {
    @JvmStatic
    fun scheduleBackground() {
        CleanServiceManager.startClean(CleanTime.BACKGROUND)
    }

    @JvmStatic
    fun scheduleException() {
        // The storage flag is refreshed from the free-space check before exception-time cleanup
        // starts.
        StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace()
        CleanServiceManager.startClean(CleanTime.EXCEPTION)
    }

    @JvmStatic
    fun scheduleManual() {
        CleanServiceManager.startClean(CleanTime.MANUAL)
    }

    @JvmStatic
    fun scheduleUpgrade() {
        CleanServiceManager.startClean(CleanTime.UPGRADE)
    }

    @JvmStatic
    fun scheduleItems(items: List<Pair<String, Long>>) {
        CleanServiceManager.cleanPaths(items)
    }

    /**
     * The size comes back in megabytes, as CleanServiceManager computes it.
     */
    fun getCleanSize(time: CleanTime): Float {
        return CleanServiceManager.getSizeMb(time)
    }
}
