/*
 * Turns each Item in the long-video detail list into a typed data holder, reports ad exposure when
 * rows bind, and removes items by rebuilding the list. createDisplayItem casts the module data to
 * Item and passes it to createItemFromCache. That method tests the item against a fixed chain of
 * classifier checks and returns the holder for the first match; null or unmatched items fall back
 * to the parent adapter. Both the normal bind and the exposure path run bindItemView, which calls
 * the parent bind before notifying the ad callback service. removeItem4 edits a copy from
 * getItems2 and reloads only when the removal changed something.
 */
package com.tencent.news.kkvideo.detail.longvideo.list

import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.isLongVideoCopyright
import com.tencent.news.data.isLongVideoSeasons
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.AddVideoChildHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.CurrentEpisodeHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoDualBehaviorHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoDualMatchHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoModuleHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoRecommendHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSectionHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSingleHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSpacedBehaviorHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoVideoHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.MoreHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.PreviousEpisodeHolder
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.LongVideoViewHolderFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.utils.AdItemCallback

import java.util.ArrayList

/**
 * The page params feed the view holder factory and, through detailController, most of the data
 * holders built in createItemFromCache.
 */
class LongVideoListAdapter(pageParams: LongVideoPageParams) : ListDebugAdapter(
    pageParams.channel,
    null,
    LongVideoViewHolderFactory(pageParams)
) {

    /**
     * Reference to the constructor's page params, kept so that each holder built later gets the
     * same instance.
     */
    private val detailController: LongVideoPageParams = pageParams

    override fun bindItemView(viewHolder: RecyclerViewHolderEx?, dataHolder: ListItemHolder?, position: Int) {
        super.bindItemView(viewHolder, dataHolder, position)
        val item = NewsListItem.getItemOf(dataHolder)
        // Only rows that have a view and whose item is an IStreamItem are reported. If
        // Services.get returns null, the ?. call skips the report.
        if (viewHolder?.itemView != null && item is IStreamItem) {
            Services.get(AdItemCallback::class.java)?.onItemExposed(item, viewHolder.itemView)
        }
    }

    /**
     * Exposure is routed through bindItemView so that the exposure path and the normal bind path
     * share the same ad report. Holder must be a ListItemHolder or null, or the cast throws.
     */
    override fun doExposureWhenBindData(viewHolder: RecyclerViewHolderEx, holder: Any, position: Int) {
        bindItemView(viewHolder, holder as ListItemHolder?, position)
    }

    override fun createDisplayItem(position: Int, data: IModuleArticles?): ListItemHolder {
        // The data must be an Item or null, or this cast throws ClassCastException.
        return createItemFromCache(position, data as Item?)
    }

    override fun createItemFromCache(position: Int, item: Item?): ListItemHolder {
        // Checks run in order and the first match wins. For example, an item that passes both
        // isPicShowType145 and isLongVideoSeasons becomes a CurrentEpisodeHolder, not a
        // PreviousEpisodeHolder. Reordering the branches changes which holder such items get.
        return if (item == null) {
            super.createItemFromCache(position, item)
        } else if (ItemClassifier.isArticleType717(item)) {
            LongVideoSingleHolder(item)
        } else if (ItemClassifier.isModuleItemType82(item)) {
            LongVideoSectionHolder(item)
        } else if (ItemClassifier.isModuleItemType83(item)) {
            LongVideoModuleHolder(item)
        } else if (ItemClassifier.isPicShowType145(item)) { // 正在播放
            CurrentEpisodeHolder(item, detailController)
        } else if (item.isLongVideoSeasons()) {
            PreviousEpisodeHolder(item, detailController)
        } else if (ItemClassifier.isPicShowType582(item)) {
            MoreHolder(item, detailController) //更多
        } else if (ItemClassifier.isPicShowType175(item)) {
            LongVideoDualBehaviorHolder(item, detailController)
        } else if (ItemClassifier.isPicShowType174(item)) {
            LongVideoDualMatchHolder(item, detailController)
        } else if (ItemClassifier.isPicShowType176(item)) {
            LongVideoVideoHolder(item, detailController)
        } else if (item.isLongVideoCopyright()) {
            LongVideoRecommendHolder(item, detailController)
        } else if (ItemClassifier.isPicShowType395(item)) {
            //添加视频子频道
            AddVideoChildHolder(item, detailController)
        } else if (ItemClassifier.isPicShowType177(item)) {
            LongVideoSpacedBehaviorHolder(item, detailController)
        } else {
            super.createItemFromCache(position, item)
        }
    }

    /**
     * 获取Items的副本。
     */
    fun getItems2(): ArrayList<Item> {
        // Builds a new list from originalItems, so callers can change the result without touching
        // the adapter's own list.
        return ArrayList<Item>().also { it.addAll(originalItems) }
    }

    /**
     * 移除指定Item，移除成功时刷新列表。
     */
    fun removeItem4(item: Item?) {
        if (item == null) return
        val items = getItems2()
        // ArrayList.remove matches by equals and removes only the first match. It returns false
        // when the item is absent, which skips the reload.
        val needsRefresh = items.remove(item)
        if (needsRefresh) {
            // Reloads the whole adapter with the shortened copy and then refreshes, so the removal
            // shows up in the list.
            addListAndPrepare(items).refresh2()
        }
    }
}
