/*
 * Loads one page of Tag724 list items through an item cache and reports the outcome to an
 * ItemListListener. The constructor packs the reference item and channel id into an Intent, parses
 * it into a MorningPostPageDataHolder and builds the cache from that holder. startLoadData sets
 * this object as the cache callback and then either replays cached items or asks the cache for the
 * next page. Each terminal callback removes this object from the cache before notifying the
 * listener.
 */
package com.tencent.news.biz.tag724.loader

import android.os.Parcelable
import com.tencent.news.arch.getCacheItem
import com.tencent.news.biz.morningpost.loader.createTagBottomListModel
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item

class Tag724DataFetcher(
    newestItem: Item?,
    @JvmField val channelId: String,
    callback: ItemListListener
) : CacheCallback<Item, Any> {
    @JvmField
    val dataCallback: ItemListListener

    @JvmField
    val dataHolder: MorningPostPageDataHolder

    @JvmField
    val itemCache: AbsNewItemCache

    init {
        this.dataCallback = callback
        this.dataHolder = MorningPostPageDataHolder()
        // The holder must be parsed before the list model is built from it on the next line.
        this.dataHolder.doParser(buildDetailIntent(newestItem, channelId))
        this.itemCache = getCacheItem(createTagBottomListModel(this.dataHolder), 44)
    }

    override fun onStatus(status: Int, msg: String?, data: String?) {
        itemCache.removeCallback(this)
        dataCallback.onLoadFinished()
        com.tencent.news.log.LogFacade.warnMessage("Tag724DataFetcher", "() result is error, msg:$data")
    }

    fun buildDetailIntent(newestItem: Item?, tagId: String?): android.content.Intent {
        val intent = android.content.Intent()
        intent.putExtra("com.tencent.news.detail", newestItem as? Parcelable)
        intent.putExtra("com.tencent_news_detail_chlid", tagId)
        return intent
    }

    fun startLoadData(isReset: Boolean) {
        itemCache.setItemCache(this)
        if (!itemCache.isIdle) {
            com.tencent.news.log.LogFacade.warnMessage("Tag724DataFetcher", "cache正在查询中，跳过 startReset")
            return
        }

        com.tencent.news.log.LogFacade.warnMessage(
            "Tag724DataFetcher", com.tencent.news.utils.text.StringUtil.formatSafe("startLoadData")
        )
        // Without a reset, a non-empty cached copy is delivered directly and no query runs. A null
        // or empty copy falls through to the query.
        if (!isReset) {
            val items = itemCache.itemsCopy
            if (isTrue(items?.isNotEmpty())) {
                dataCallback.onItemsLoaded(itemCache.itemsCopy)
                return
            }
        }

        itemCache.queryNext(9, 2, false)
    }

    public override fun onCountChanged(count: Int) {
        itemCache.removeCallback(this)
        dataCallback.onItemsLoaded(ArrayList<Item>())
        com.tencent.news.log.LogFacade.warnMessage("Tag724DataFetcher", "() result is empty")
    }

    public override fun onDataLoaded(
        resultCode: Int,
        msg: String?,
        items: MutableList<Item>?,
        startPosition: Int,
        timestamp: Int,
        newItems: MutableList<Item>?,
        autoNext: Any?,
        style: String?,
        success: Boolean,
        callbackReason: Boolean,
        cacheType: Long
    ) {
        // Only a failed result with code 2 is handled here; other results are ignored and leave
        // the callback set. When new items exist, the full items list goes to the listener, not
        // only newItems. Otherwise the result is reported as empty through onCountChanged.
        if (!success && resultCode == 2) {
            if (!newItems.isNullOrEmpty()) {
                itemCache.removeCallback(this)
                dataCallback.onItemsLoaded(items ?: ArrayList<Item>())
                com.tencent.news.log.LogFacade.warnMessage("Tag724DataFetcher", "result ok, all size :" + (items?.size ?: 0))
            } else {
                onCountChanged(resultCode)
            }
        }
    }
}
