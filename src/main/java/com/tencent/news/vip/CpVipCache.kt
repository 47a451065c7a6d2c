/*
 * Saves cachedData to a file built from the storage path plus cachePath, and reads that same file
 * back. Writes run on a UI-pool task, and the optional callback gets the boolean result on that
 * task's thread. Loads deserialize the file and return null when the stored object is not
 * RightsAllRelationData.
 */
package com.tencent.news.vip

import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.vip.data.RightsAllRelationData
import com.tencent.news.vip.data.UserSubMediaData

import java.io.File

import rx.functions.Action1

/**
 * cachePath is appended directly to StoragePaths.cpVipPath with no separator, so it must carry its
 * own leading separator.
 */
class CpVipCache(cachePath: String) {

    private val cacheFile: File = File(StoragePaths.cpVipPath + cachePath)

    var cachedData: UserSubMediaData? = null

    fun loadRightsAllRelation(): RightsAllRelationData? {
        return FileUtil2.readObject(cacheFile) as? RightsAllRelationData
    }

    fun matchesCachePath(cachePath: String?): Boolean? {
        // Null input gives null rather than false. Otherwise this is a plain substring test
        // against the canonical path, so any fragment of the path, such as one folder name,
        // returns true.
        return if (cachePath != null) cacheFile.canonicalPath.contains(cachePath) else null
    }

    fun writeCacheAsync(callback: Action1<Boolean>?) {
        TaskDispatcher.postToUiPool(object : NamedPriorityTask("CpVipManagerCache#write") {
            override fun run() {
                val result: Boolean = FileUtil2.writeObject(cacheFile, cachedData)
                callback?.call(result)
            }
        })
    }
}
