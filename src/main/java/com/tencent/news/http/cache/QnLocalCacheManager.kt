/*
 * Caches raw network response strings per key, both in a small in-memory LRU and as serialized
 * files under the network cache directory, with each entry's last write time kept in shared
 * preferences to decide expiry. onReceiveCache derives the key from the request and writes the
 * entry on the IO scope. getCache reads it back asynchronously: it checks the timestamp first,
 * then memory, then disk. Expired entries are purged once when the object is first used, and again
 * whenever a lookup finds one.
 */
package com.tencent.news.http.cache

import android.content.SharedPreferences
import android.util.LruCache
import androidx.annotation.WorkerThread
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.DateUtils2
import com.tencent.renews.network.NetSystem
import com.tencent.renews.network.base.command.TNRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object QnLocalCacheManager {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most 10 entries, since LruCache counts each entry as size 1 by default.
     */
    private val memoryCache: LruCache<String, QnCacheEntity> = LruCache(10)

    // Last write time of each cached entry, keyed by cache key
    private val prefs: SharedPreferences =
        AppUtil.getSharedPreferences("com.tencent.news.qnnet_QN_LOCAL_CACHE", 0)

    fun clear(key: String) {
        prefs.edit().remove(key).apply()
        memoryCache.remove(key)
        // Preference and memory removal happen at once, while the file deletion runs on the IO
        // scope so the caller is not blocked.
        scope.launch {
            FileUtil2.deleteRecursively(File(NetSystem.getCache().getCacheKey() + key), true)
        }
    }

    fun clearAll() {
        scope.launch {
            memoryCache.evictAll()
            FileUtil2.deleteRecursively(File(NetSystem.getCache().getCacheKey()), true)
        }
    }

    /**
     * Runs after prefs is assigned because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        clearExpired()
    }

    @WorkerThread
    private fun readCache(key: String, filePath: String, callback: CacheCallback?) {
        // A key with no stored timestamp reads as 0, so it counts as expired and reports failure.
        if (!isValid(key)) {
            callback?.onResult(false, null)
            return
        }

        // A memory hit returns immediately without touching the disk.
        getMemoryEntry(key)?.also {
            callback!!.onResult(true, it)
            return
        }

        val start = System.currentTimeMillis()
        val entity = FileUtil2.readObjectFile(File(filePath))
        // Any other read result counts as a miss; a successful disk read also refills memory.
        if (entity is QnCacheEntity) {
            putMemory(key, entity)
            callback?.onResult(true, entity)
        } else {
            callback?.onResult(false, null)
        }
    }

    private fun getMemoryEntry(key: String): QnCacheEntity? {
        return memoryCache.get(key)
    }

    @WorkerThread
    private fun writeCache(key: String, entity: QnCacheEntity) {
        val memoryEntry = getMemoryEntry(key)
        // If an equal entity is already in memory, only the timestamp is refreshed and the file
        // write is skipped.
        if (memoryEntry != null && memoryEntry == entity) {
            updateTimestamp(key)
            return
        }

        val start = System.currentTimeMillis()
        putMemory(key, entity)
        FileUtil2.writeObjectFile(File(NetSystem.getCache().getCacheKey() + key), entity)
        updateTimestamp(key)
    }

    private fun isValid(key: String): Boolean {
        val time = prefs.getLong(key, 0)
        if (isExpired(time)) {
            clear(key)
            return false
        }
        return true
    }

    private fun isExpired(time: Long): Boolean {
        // Expired means the write time is not within the cache's expire time of now.
        return !DateUtils2.isWithinDuration(time, System.currentTimeMillis(), NetSystem.getCache().getExpireTime())
    }

    fun getCache(key: String, callback: CacheCallback?) {
        if (callback == null) return
        val cachePath = NetSystem.getCache().getCacheKey() + key
        scope.launch { readCache(key, cachePath, callback) }
    }

    fun onReceiveCache(request: TNRequest<Any>?, originResult: String) {
        if (request == null) return
        // Empty responses are never cached.
        if (originResult.isEmpty()) {
            return
        }

        scope.launch {
            val key =
                CacheKeys.buildKey(
                    request.urlString,
                    request.config.copyUrlParams(),
                    request.config.copyBodyParams())
            val entity = QnCacheEntity(key, originResult)
            writeCache(key, entity)

        }
    }

    private fun putMemory(key: String, entity: QnCacheEntity) {
        memoryCache.put(key, entity)
    }

    private fun updateTimestamp(key: String) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply()
    }

    private fun clearExpired() {
        prefs.all.forEach { (t, u) ->
            runCatching {
                // Preference values that are not Long throw here and are skipped by runCatching.
                val time = u as Long
                if (isExpired(time)) clear(t)
            }
        }
    }

    interface CacheCallback {

        /**
         * In the code here, a false isSuccess always comes with a null entity.
         */
        fun onResult(isSuccess: Boolean, entity: QnCacheEntity?)
    }
}
