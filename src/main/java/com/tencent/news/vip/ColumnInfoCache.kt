/*
 * Stores one user's map of column id to ColumnInfo as a serialized object, in a file named by the
 * suid under the column VIP storage path. Loading reads the file on the calling thread and gives
 * null when nothing is read or the object is not a map. Writing runs on a UI-pool task and reports
 * the result to a callback, so callers set columnInfos before calling writeCacheAsync.
 */
package com.tencent.news.vip

import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.vip.data.ColumnInfo
import rx.functions.Action1
import java.io.File

class ColumnInfoCache(suid: String) {

    private val cacheFile: File = File(StoragePaths.columnVipPath + suid)

    var columnInfos: Map<String, ColumnInfo>? = null

    @Suppress("UNCHECKED_CAST")
    fun loadColumnInfos(): Map<String, ColumnInfo>? {
        val readObject = FileUtil2.readObject(cacheFile) ?: return null
        // The cast checks only that the object is a map, so the key and value types of its entries
        // are not verified here.
        return readObject as? MutableMap<String, ColumnInfo>
    }

    // Tells whether the cache file path belongs to the given user
    fun isCacheFileUnder(suid: String?): Boolean? {
        // Compares the canonical path built from suid with this cache's canonical path.
        return if (suid != null) cacheFile.canonicalPath == File(StoragePaths.columnVipPath + suid).canonicalPath else null
    }

    fun writeCacheAsync(action1: Action1<Boolean>?) {
        TaskDispatcher.postToUiPool(object : NamedPriorityTask("ColumnInfoManagerCache#write") {
            override fun run() {
                // Serializes whatever columnInfos holds when the task runs, which can be null if
                // it was never set.
                val written = FileUtil2.writeObject(cacheFile, columnInfos)
                action1?.call(written)
            }
        })
    }
}
