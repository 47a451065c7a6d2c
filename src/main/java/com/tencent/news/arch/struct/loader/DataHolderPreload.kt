/*
 * Builds data holders for list items ahead of time on a worker thread and stores each one in the
 * item's preloadDataHolder. A validity flag is stored next to each new holder. recycleDataHolder
 * later detaches those holders and resets them. Creation is guarded per item by its
 * dataHolderLock. Both passes walk a copy of the list, so the caller's list may change while they
 * run.
 */
package com.tencent.news.arch.struct.loader

import androidx.annotation.WorkerThread
import com.tencent.news.core.list.model.SloTraceLogger
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ItemValidator
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.runAndMeasure
import com.tencent.news.utils.lang.StackTraceUtils
import com.tencent.news.utils.remotevalue.getBoolean
import com.tencent.news.utilshelper.NewsChannelAsyncConfig

/**
 * 预创建Item的DataHolder，并支持回收
 */
class DataHolderPreload {

    /**
     * 是否开启预创建DataHolder
     */
    fun isPreloadEnabled() = getBoolean("enable_preload_data_holder", true)

    /**
     * 预创建DataHolder耗时统计
     */
    @WorkerThread
    fun preloadWithTiming(itemList: List<Item>, channelId: String?) {
        // Returns early when the remote switch is off or the list is empty, so empty lists log no
        // timing.
        if (!isPreloadEnabled() || itemList.isEmpty()) {
            return
        }
        val preloadTime = runAndMeasure {
            innerPreloadDataHolder(itemList, channelId)
        }
        SloTraceLogger.logElapsed { "预创建 ${itemList.size} 个DataHolder，耗时：$preloadTime" }
    }

    @WorkerThread
    private fun innerPreloadDataHolder(itemList: List<Item>, channelId: String? = null) {
        itemList.forEachInCopy { item ->
            if (!item.isPreloadEligible()) {
                return@forEachInCopy
            }
            try {
                // The per-item lock, together with the null check inside it, makes concurrent
                // preloads create one holder per item. Items that already have a holder are
                // skipped.
                synchronized(item.dataHolderLock) {
                    if (item.preloadDataHolder == null) {
                        item.preloadDataHolder = GlobalDataHolderCreator.create(item)
                        // Validity is checked against the given channelId and stored only when a
                        // new holder is created.
                        item.putExtraData("item_is_valid", ItemValidator.isValidItem(channelId, item))
                    }
                }
            } catch (throwable: Throwable) {
                // A failure on one item is logged, and the loop moves on to the next item.
                AsyncLogger.logInfo("DataHolderPreload") {
                    "预创建DataHolder发生错误：\n${StackTraceUtils.getStackTraceString(throwable)}"
                }
                // 调试环境下重新抛出异常
                if (AppUtil.isDebug() && AppUtil.isExceptionThrowEnabled()) {
                    // Throwing on the main thread makes the debug crash visible without ending
                    // this worker loop.
                    AppUtil.postToMainThread { throw throwable }
                }
            }
        }
    }

    /**
     * 回收预创建的DataHolder
     */
    fun recycleDataHolder(itemList: List<Item>) {
        // onDetach is called only when the holder is a ListItemHolder, but every item is reset
        // either way.
        itemList.forEachInCopy { item ->
            (item.preloadDataHolder as? ListItemHolder)?.onDetach()
            item.resetPreloadDataHolder()
        }
    }

    /**
     * 是否预创建DataHolder，受Item的配置类型影响
     */
    private fun Item.isPreloadEligible(): Boolean {
        // The global switch is checked first. After that, items whose picShowType is forbidden are
        // excluded.
        if (!NewsChannelAsyncConfig.isPreloadDataHolderEnabled()) {
            return false
        }
        val targetPicShowType = picShowType
        return !NewsChannelAsyncConfig.isPicShowTypeForbidden(targetPicShowType)
    }

    // 遍历列表的副本，遍历过程中可以修改原列表（添加或删除数据）
    private fun <T> List<T>.forEachInCopy(action: (T) -> Unit) {
        // The copy is taken once up front. For example, an item added to the original list during
        // the walk is not visited.
        val iterator = ArrayList(this).iterator()
        while (iterator.hasNext()) {
            action.invoke(iterator.next())
        }
    }
}
