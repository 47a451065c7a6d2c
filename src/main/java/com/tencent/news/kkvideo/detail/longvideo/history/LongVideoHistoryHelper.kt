/*
 * Keeps an in-memory map from video id to play time, filled once from the video history database
 * on a background thread and then updated by callers. Every read and write of the map synchronizes
 * on one lock object, so the background load and calls from other threads can interleave. As a
 * WatchRecordStore it turns cached times into KkWatchRecord objects and accepts record updates
 * only for ids already in the cache, so setup should run before lookups expect the loaded data.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

import androidx.annotation.GuardedBy
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.kk.KkWatchRecord
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.news.video.history.WatchRecordStore
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object LongVideoHistoryHelper : WatchRecordStore {
    /**
     * Set once by setup, so the database load is posted at most once per process.
     */
    private var queryStarted = AtomicBoolean(false)

    @GuardedBy("videoPlayTimeCacheLock")
    private val playTimeCache = HashMap<String, Long>()
    private val playTimeLock = Any()

    private fun queryAll() {
        VideoHistoryDbHelper
            .getInstance()
            .allItems
            ?.forEach { dbItem ->
                if (dbItem.isValid) {
                    savePlayTime(dbItem.vid, dbItem.playTime)
                    LongVideoHistoryHelper2.updatePlayedCache(dbItem.cmsId, dbItem.itemId, dbItem.vid)
                }
            }
    }

    fun removePlayTime(vid: String) {
        synchronized(playTimeLock) {
            playTimeCache.remove(vid)
        }
    }

    fun savePlayTime(vid: String, playTime: Long) {
        // Empty ids are dropped here, unlike updatePlayTime, which stores any key.
        if (vid.isEmpty()) return
        synchronized(playTimeLock) {
            playTimeCache[vid] = playTime
        }
    }

    /**
     * 只执行一次, 在后台线程加载全部播放记录
     */
    fun setup() {
        if (queryStarted.compareAndSet(false, true)) {
            val task = NamedPriorityTask.of("TvLongVideoHistoryHelper.setupQueryAll") {
                queryAll()
            }
            TaskDispatcher.postToBackgroundPool(task)
        }
    }

    fun updatePlayTime(vid: String, playTime: Long) {
        synchronized(playTimeLock) {
            playTimeCache[vid] = playTime
        }
    }

    override fun getWatchRecord(vid: String?): KkWatchRecord? {
        val playTime = synchronized(playTimeLock) {
            vid?.let { playTimeCache[it] }
        }
        // A missing or negative time yields null; for example, a cached -1 returns no record.
        return if (playTime != null && playTime >= 0) {
            KkWatchRecord().also {
                it.vid = vid
                it.strTime = playTime
                it.recordId = vid
            }
        } else null
    }

    override fun saveWatchRecord(record: KkWatchRecord) {
        val recorded = synchronized(playTimeLock) {
            record.vid?.let { playTimeCache.containsKey(it) }
        }.isTrue
        if (recorded) {
            // 只更新缓存中已有的 vid
            savePlayTime(record.vid, record.strTime)
        }
    }
}
