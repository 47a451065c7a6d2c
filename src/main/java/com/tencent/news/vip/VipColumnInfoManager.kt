/*
 * Keeps an in-memory map of column infos for the current user and fills it lazily from that user's
 * disk cache. Every read and update goes through getColumnInfoMap first, which reloads the map
 * when the logged-in suid no longer matches the loaded cache. Updates change memory at once and
 * write a snapshot to disk asynchronously.
 */
package com.tencent.news.vip

import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.vip.data.ColumnInfo
import rx.functions.Action0
import rx.functions.Action1

object VipColumnInfoManager {

    private var currentCache: ColumnInfoCache? = null

    private var columnInfoMap: MutableMap<String, ColumnInfo> = LinkedHashMap()

    private fun getColumnInfoMap(): MutableMap<String, ColumnInfo> {
        // With a null suid, isCacheFileUnder returns null rather than false, so an already loaded
        // cache is kept.
        val suid = SuidFetcher.getInstance().suid
        val columnInfoCache = currentCache
        // Load from disk when nothing is loaded yet or the loaded cache belongs to another user
        if (columnInfoCache == null || columnInfoCache.isCacheFileUnder(suid) == false) {
            reloadCache(suid)
        }
        return columnInfoMap
    }

    fun updateColumnInfo(columnId: String, columnInfo: ColumnInfo, action0: Action0?) {
        columnInfoMap = getColumnInfoMap()
        val existingInfo = columnInfoMap[columnId]
        // Existing entries are updated in place, so a ColumnInfo already returned by getColumnInfo
        // sees the new values.
        if (existingInfo != null) {
            existingInfo.articleId = columnInfo.articleId
            existingInfo.hasRead = columnInfo.hasRead
            existingInfo.title = columnInfo.title
            existingInfo.sequence = columnInfo.sequence
        } else {
            columnInfoMap[columnId] = columnInfo
        }
        val columnInfoCache = ColumnInfoCache(SuidFetcher.getInstance().suid)
        // Copying the map gives the background write a snapshot, unaffected by later edits to
        // columnInfoMap.
        columnInfoCache.columnInfos = LinkedHashMap(columnInfoMap)
        // action0 runs on the pool thread after the write, whether or not it succeeded.
        columnInfoCache.writeCacheAsync(Action1<Boolean> { action0?.call() })
    }

    fun getColumnInfo(columnId: String): ColumnInfo? {
        return getColumnInfoMap()[columnId]
    }

    fun getColumnInfos(list: List<String>): List<ColumnInfo> {
        columnInfoMap = getColumnInfoMap()
        val columnInfos = ArrayList<ColumnInfo>()
        // The result follows the order of the input ids, and ids with no entry are skipped, so [a,
        // x, b] with no x gives [info(a), info(b)].
        for (columnId in list) {
            val columnInfo = columnInfoMap[columnId]
            if (columnInfo != null) {
                columnInfos.add(columnInfo)
            }
        }
        return columnInfos
    }

    fun containsColumn(columnId: String): Boolean {
        return getColumnInfoMap().containsKey(columnId)
    }

    private fun clearColumnInfoMap() {
        columnInfoMap.clear()
    }

    private fun reloadCache(suid: String) {
        currentCache = ColumnInfoCache(suid)
        // Clearing before loading keeps the previous user's entries out when the new user has no
        // cache file.
        clearColumnInfoMap()
        val loadColumnInfos = currentCache?.loadColumnInfos()
        if (loadColumnInfos != null) {
            columnInfoMap.putAll(loadColumnInfos)
        }
    }
}
