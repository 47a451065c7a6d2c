/*
 * Keeps watch progress for one Item. getHistory copies a database record's play time into
 * LongVideoHistoryHelper off the main thread, then calls back. saveWatchRecord forwards each
 * record to that helper and persists a play time through save, and setPlayPosition supplies the
 * time used for completed records.
 */
package com.tencent.news.ui.view.player

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper
import com.tencent.news.kkvideo.detail.longvideo.history.VideoIdCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.kk.KkWatchRecord
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.news.video.history.WatchRecordStore

class FullWatchRecorder(
    historyStore: LongVideoHistoryHelper,
    item: Item?
) : HistorySaver, WatchRecordStore {
    private val item: Item?
    private var playPosition = 0L
    private val historyStore: LongVideoHistoryHelper

    init {
        this.historyStore = historyStore
        this.item = item
    }

    override fun save(type: Int, history: LongVideoHistory): Boolean {
        // Without an item nothing is written and false is returned.
        item ?: return false
        val id = item.videoVid
        // The item's vid is passed as both identifiers and as the video id.
        VideoHistoryDbHelper.getInstance().saveRecord(id, id, item.videoVid, history.playTime)
        return true
    }

    fun getHistory(id: String, callback: VideoIdCallback) {
        // The database read runs on a compute thread. The callback is posted back even when no
        // record exists, so the waiting prepare always proceeds.
        SchedulerDispatch.postCompute("read_watch_record") {
            val record = VideoHistoryDbHelper.getInstance().findByNewsId(id)
            if (record != null) {
                historyStore.savePlayTime(id, record.playTime)
            }
            SchedulerDispatch.postNow {
                callback.onVideoId(id)
            }
        }
    }

    fun setPlayPosition(position: Long) {
        playPosition = position
    }

    override fun getWatchRecord(vid: String?) = historyStore.getWatchRecord(vid)
    override fun saveWatchRecord(record: KkWatchRecord) {
        historyStore.saveWatchRecord(record)

        val item = item ?: return
        // Example: a complete record with playPosition 120000 saves 120000; with playPosition 0 it
        // falls back to record.strTime. Incomplete records always keep strTime.
        val strTime = if (record.isComplete) {
            playPosition.takeIf { it > 0 } ?: record.strTime
        } else {
            record.strTime
        }
        // save ignores the type argument and writes the item's vid record.
        save(2, LongVideoHistory(playItem = item, playTime = strTime))
    }
}
