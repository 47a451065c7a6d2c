/*
 * Keeps an in-memory, size-capped list of viewed items whose types pass
 * ItemClassifier.isArticleTypeInGroup227To229, with items played to at least 0.14 progress placed
 * ahead of the rest. Entries arrive from stored records through restoreFromDb and from live
 * viewing through addHistory. Those two, plus removeById and clear, change itemList under a single
 * lock and publish a HistoryChangeEvent on RxBus telling whether items remain. loadAllCache only
 * posts a reload task to the UI pool.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.rx.RxBus
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import java.util.LinkedList

class HistoryManager {

    /**
     * hasItems is true after an add or restore that leaves the list non-empty, and false after
     * clear or after a removal that empties it.
     */
    class HistoryChangeEvent(val hasItems: Boolean)

    class LoadAllCacheTask : NamedPriorityTask("LongVideoContentFragment.getAllCache") {
        override fun run() {
            HistoryDbHelper.getInstance().reloadHistory(UserInfoManager.getUserInfo().isMainAvailable())
        }
    }

    /**
     * The holder object is initialized on first access, so the single manager is built when
     * getInstance is first called.
     */
    private object SingletonHolder {
        val manager = HistoryManager()
    }

    private val itemList = LinkedList<Item>()
    private val dbItemList = LinkedList<HistoryDbItem>()

    private val lock = Any()

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.manager
    }

    fun getDbItems(): List<HistoryDbItem> {
        synchronized(lock) {
            return dbItemList
        }
    }

    /**
     * Returns null for a null or empty id, as well as when no item matches.
     */
    fun findItemById(id: String?) = synchronized(lock) {
        itemList.find { id != null && id.isNotEmpty() && id == it.id }
    }

    fun getItems(): List<Item> {
        synchronized(lock) {
            return itemList
        }
    }

    fun loadAllCache() {
        TaskDispatcher.postToUiPool(LoadAllCacheTask())
    }

    // 判断视频播放进度是否达到阈值
    fun isPlayedEnough(item: Item): Boolean {
        return item.maxPlayProgress >= 0.14f
    }

    /**
     * Entries of other types, or already in itemList, are skipped. The rest are sorted with
     * HistoryItemComparator and appended after the existing items, and also appended to
     * dbItemList. The event is published whenever itemList is non-empty, even if nothing was
     * added.
     */
    fun restoreFromDb(map: Map<String, HistoryDbItem>) {
        synchronized(lock) {
            val entityList = ArrayList<HistoryDbItem>()
            entityList.addAll(map.values)
            val tmpList = entityList
                .filter { ItemClassifier.isArticleTypeInGroup227To229(it.list_item) && !itemList.contains(it.list_item) }
                .sortedWith(HistoryItemComparator())

            for (item in tmpList) {
                itemList.addLast(item.list_item)
                dbItemList.addLast(item)
            }
            if (itemList.size > 0) {
                RxBus.getDefault().publish(HistoryChangeEvent(true))
            }
        }
    }

    fun addHistory(item: Item) {
        if (!ItemClassifier.isArticleTypeInGroup227To229(item)) return
        synchronized(lock) {
            putItem(item)
            if (itemList.size > 0) {
                RxBus.getDefault().publish(HistoryChangeEvent(true))
            }
        }
    }

    /**
     * Does not take the lock itself; addHistory calls it while holding it. Example: with [A 0.5, B
     * 0.2, C 0.05], a new D at 0.1 is inserted before C, the first item under 0.14, giving [A, B,
     * D, C]; a D at 0.3 goes to the front. Once the size passes 100, the last entry is dropped.
     */
    fun putItem(item: Item) {
        mergeProgress(item)
        itemList.remove(item)
        if (!isPlayedEnough(item)) {
            val index = itemList.indexOfFirst { it.maxPlayProgress < 0.14f }
            if (index == -1) {
                itemList.addLast(item)
            } else {
                itemList.add(index, item)
            }
        } else {
            itemList.addFirst(item)
        }
        if (itemList.size > 100) {
            itemList.removeLast()
        }
    }

    fun clear() {
        synchronized(lock) {
            itemList.clear()
            RxBus.getDefault().publish(HistoryChangeEvent(false))
        }
    }

    fun removeById(id: String) {
        synchronized(lock) {
            val iterator = itemList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == id) {
                    iterator.remove()
                }
            }
            if (itemList.size <= 0) {
                RxBus.getDefault().publish(HistoryChangeEvent(false))
            }
        }
    }

    /**
     * Raises the incoming item's progress to the larger of its own and the stored entry's, so a
     * stored 0.3 and a new 0.1 give 0.3 and a short replay keeps the item in the front group.
     */
    fun mergeProgress(item: Item) {
        itemList.find { it.id == item.id }?.let { oldItem ->
            item.maxPlayProgress = oldItem.maxPlayProgress.coerceAtLeast(item.maxPlayProgress)
        }
    }
}
