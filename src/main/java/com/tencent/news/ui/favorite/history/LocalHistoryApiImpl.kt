/*
 * Records read history when an item is reported. Items must pass the read-history preference and a
 * skip filter. A normalised copy is de-duplicated and sent as the server record, then the
 * unmodified item is saved to the local database unless it is an any-post item. Construction may
 * subscribe to bus events, so that a user-center event pushes local history to the server. The
 * last-record id and time carry over between calls and change only when a record is not a
 * duplicate.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.model.pojo.tag.isValidVideoAlbum
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.ui.module.event.StringEvent

@Service
class LocalHistoryApiImpl : LocalHistoryApi {

    /**
     * 前后去重时间的 Id
     */
    private var lastRecordId = ""

    /**
     * 前后去重时间的 时间
     */
    private var lastRecordTime = 0L

    init {
        subscribeLoginEvents()
    }

    override fun containsHistoryItem(item: Item?): Boolean {
        item ?: return false
        if (!PrefsHelper.isReadHistory() || HistoryItemFilter.shouldSkip(item)) return false
        saveHistory(item)
        return true
    }

    private fun saveHistory(item: Item) {
        if (!HistoryRecordManager.isServerSaveDisabled()) {
            // Normalisation works on a clone, so the local save below still receives the item as
            // passed in.
            val normalizedItem = normalizeItem(item)
            if (!isDuplicateRecord(normalizedItem)) {
                // 保存阅读历史到Server
                HistoryRecordManager.saveHistory(System.currentTimeMillis(), normalizedItem)
            }
        }
        // This check comes after the server step, so any-post items still reach the server record
        // and skip only the local one.
        if (item.isAnyPostItem()) {
            // ANY POST 不走本地历史流程
            return
        }
        // 保存阅读历史到本地
        HistoryDbHelper.getInstance().saveItemAsync(System.currentTimeMillis(), item)
    }

    private fun Item.isAnyPostItem() = getTagInfoItem().isAnyPost()

    /**
     * 是否是过期记录
     */
    private fun isExpired(currentTime: Long): Boolean {
        // 开关开启时不做过期判断
        if (RDConfig.getBoolean("disable_history_last_expired")) return false
        // Only a gap of strictly more than one second counts as expired, so a gap of exactly 1000
        // ms is still a duplicate.
        return currentTime - lastRecordTime > 1000L
    }

    /**
     * 判断本次记录是否和上次重复
     */
    private fun isDuplicateRecord(item: Item?): Boolean {
        val currentTime = System.currentTimeMillis()
        val currentId = toArticleInfo(item, currentTime)?.id().orEmpty()
        // lastRecordTime is not refreshed on a duplicate, so repeats are measured from the last
        // saved record: the same id at 0 ms is saved, at 800 ms skipped, and at 1200 ms saved
        // again.
        return if (currentId == lastRecordId && !isExpired(currentTime)) {
            // 与前一个历史记录重复，且前一个未过期，不保存
            true
        } else {
            lastRecordId = currentId
            lastRecordTime = currentTime
            false
        }
    }

    /**
     * 视频专题，使用 tagId 作为 historyId
     */
    private fun normalizeItem(item: Item): Item {
        // The checks run in order: the item's own video-album tag, then the first related tag,
        // then the audio flag; the first match wins.
        return if (item.getTagInfoItem().isValidVideoAlbum) {
            item.clone().also { it.historyId = item.getTagInfoItem()?.tagId.orEmpty() }
        } else {
            val relateItem = item.relateTagInfoList?.firstOrNull()?.basic
            if (relateItem.isValidVideoAlbum) {
                item.clone().apply {
                    this.setTagInfoItem(relateItem)
                    this.historyId = relateItem?.tagId.orEmpty()
                }
            } else if (item.getExtraData("alter_to_audio") == true) {
                item.clone().apply {
                    // 标记为转音频时，换绑到706逻辑
                    this.articletype = "706"
                }
            } else {
                item
            }
        }
    }

    /**
     * 订阅用户中心 event
     */
    private fun subscribeLoginEvents() {
        // shouldSyncLocalHistory is true once the local history was synced (it counts successful
        // uploads); then this instance does not subscribe to user-center events.
        if (HistorySyncPrefs.shouldSyncLocalHistory()) return
        RxBus.getDefault().toObservable(StringEvent::class.java).subscribe { onUserCenterEvent(it) }
    }

    override fun getLastSyncTime(historyId: String?): Long {
        // Null or empty ids and ids with no stored video entry both give 0.
        return if (historyId.isNullOrEmpty() ) 0
               else VideoHistoryDbHelper.getInstance().findItem(historyId, 1)?.playTime ?: 0
    }

    override fun syncLocalHistoryToServer(shouldRemoveLocal: Boolean) {
        HistoryRecordManager.syncLocalToServer(shouldRemoveLocal)
    }

    private fun onUserCenterEvent(event: StringEvent) {
        // Any other event text is ignored.
        if ("user_center" == event.text) {
            syncLocalHistoryToServer()
        }
    }
}
