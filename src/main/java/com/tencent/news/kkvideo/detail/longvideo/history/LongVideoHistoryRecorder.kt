/*
 * Turns a long-video history snapshot into saved history and passes watch-record lookups and
 * updates to LongVideoHistoryHelper. save copies the page item's IP info and history id onto the
 * played item. Then, only for position 2, it writes the play time to both the helper's cache and
 * the video history database.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.kk.KkWatchRecord
import com.tencent.news.model.pojo.video.clone
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.news.video.history.WatchRecordStore

object LongVideoHistoryRecorder : HistorySaver, WatchRecordStore {
    private val helper: LongVideoHistoryHelper

    override fun save(position: Int, history: LongVideoHistory): Boolean {
        // Without a page item there is no IP info to attach, so nothing is saved and false is
        // returned.
        val pageItem = history.pageItem ?: return false
        val playItem = history.playItem
        val playTime = history.playTime
        val historyId = pageItem.ipInfo.ipId ?: ""
        playItem.historyId = historyId
        val mainItemId = ItemHelper.Helper.transIdToNolimt(playItem.id)
        playItem.ipInfo = pageItem.ipInfo.clone()?.also {
            it.needLocate = "1"
        }
        playItem.articletype = "223"

        // 直接保存普通的 item
        if (!LocalHistoryApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(LocalHistoryApi::class.java, "_default_impl_", null)?.containsHistoryItem(playItem)

        // Other positions still get the item fields set above and return true.
        when (position) {
            2 -> {
                helper.savePlayTime(playItem.videoVid, playTime)
                VideoHistoryDbHelper.getInstance()
                    .saveRecord(historyId, mainItemId, playItem.videoVid, playTime)
            }
        }
        return true
    }

    init {
        helper = LongVideoHistoryHelper
    }

    override fun getWatchRecord(vid: String?): KkWatchRecord? {
        return helper.getWatchRecord(vid)
    }

    override fun saveWatchRecord(record: KkWatchRecord) {
        helper.saveWatchRecord(record)
    }
}
