/*
 * Keeps one shared long-video list entry and turns its child entries into watch history.
 * removeInvalidItems scans a feed list, stores the last matching entry and its index on the shared
 * lvCache, and drops matches that have no news list. restoreFromHistory needs that stored item: it
 * finds a history record by id, and insertMainItem puts the record at the front of the item's news
 * list and publishes a refresh event.
 */
package com.tencent.news.longvideo.utils

import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.longvideo.list.LongVideoRefreshEvent
import com.tencent.news.longvideo.list.TextHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.favorite.history.HistoryManager
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.renews.network.base.command.TNRequest
import kotlin.jvm.JvmStatic

class LongVideoListCache {

    var command: TNRequest<*>? = null
        set(value) {
            field = value
        }

    /**
     * This is set only through setPositionAndItem and stays null until then, so restoreFromHistory
     * returns early before the first scan.
     */
    var item: Item? = null
        private set

    var position: Int = -1
        private set

    fun hasNewsList(item: Item?): Boolean {
        // takeIf turns an empty list into null, so a null list and an empty list both give a size
        // of 0 and return false.
        val size = item?.getNewsModule()?.newslist?.takeIf { it.isNotEmpty() }?.size ?: 0
        return size > 0
    }

    fun removeInvalidItems(list: MutableList<Item>?) {
        if (list == null) {
            return
        }
        var position = 0
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (ItemClassifier.isPicShowType414(item)) {
                // position counts every visited entry, including ones already removed, so it is
                // the index in the list as it was before this call.
                lvCache.setPositionAndItem(position, item)
                if (!hasNewsList(item)) {
                    iterator.remove()
                }
                // History is saved even for entries that were just removed from the list.
                recordWatchHistory(item)
            }
            position++
        }
    }

    fun restoreFromHistory(holder: TextHolder?) {
        if (holder?.text.isNullOrEmpty() || item == null) {
            return
        }
        val current = HistoryManager.getInstance().findItemById(holder?.text) ?: return
        if (current.watchedDuration < 1) { //观看时长小于1s，不添加
            LongVideoHistoryHelper2.logError("duration < 1s ${current.watchedDuration}")
            return
        }
        current.picShowType = 417
        // Creating the list here means the first restored record still has a list to go into.
        if (item?.getNewsModule()?.newslist == null) {
            item?.getNewsModule()?.newslist = ArrayList()
            LongVideoHistoryHelper2.logError("new module news list")
        }
        insertMainItem(current, item?.getNewsModule()?.newslist)
    }

    fun insertMainItem(current: Item, list: MutableList<Item>?) {
        if (list == null) {
            return
        }
        val mainId = ItemClassifier.getMainId(current)
        if (mainId.isNullOrEmpty()) {
            return
        }
        val removeItems = ArrayList<Item>()
        list.forEach {
            // Only the existing entries' ids pass through transIdToNolimt; the main id of current
            // is compared unchanged.
            val mId = ItemHelper.Helper.transIdToNolimt(ItemClassifier.getMainId(it))
            if (mainId == mId) {
                removeItems.add(it)
            }
        }
        list.removeAll(removeItems)
        LongVideoHistoryHelper2.logError("remove old mainId:$mainId size:${removeItems.size}")
        // Matching entries are removed first, so after this insert no other entry in the list
        // shares this main id.
        list.add(0, current)
        LongVideoHistoryHelper2.logError("add new mainId:$mainId title:${current.title}")
        RxBus.getDefault().publish(LongVideoRefreshEvent())
    }

    fun setPositionAndItem(position: Int, item: Item) {
        this.position = position
        this.item = item
    }

    fun recordWatchHistory(item: Item?) {
        item?.getNewsModule()?.newslist?.forEach {
            val playID = it.id
            val pageID = it.videoChannel?.video?.syncCoverCms
            val vid = it.videoVid
            // watchedDuration is multiplied by 1000, e.g. 5 gives 5000; a value of 0 gives 0, and
            // the entry is then skipped below.
            val playTime = 1000L * it.watchedDuration
            if (playID.isEmpty() || pageID.isNullOrEmpty()
                || vid.isNullOrEmpty() || playTime < 1
            ) {
                LongVideoHistoryHelper2.logError("下发数据异常 pageID: $pageID,playID:$playID,vid:$vid,playTime:$playTime")
                // This return skips only this entry, so history is still saved for every entry
                // after it.
                return@forEach
            }
            LongVideoHistoryHelper.savePlayTime(vid, playTime)
            VideoHistoryDbHelper.getInstance().saveRecord(pageID, playID, vid, playTime)
        }
    }

    companion object {

        @JvmStatic
        val lvCache: LongVideoListCache
            get() = SharedCacheHolder.sharedCache
    }

    object SharedCacheHolder {
        val sharedCache = LongVideoListCache()
    }
}
