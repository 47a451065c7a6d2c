/*
 * Shows one module of team tags as a three-column grid under a title and a "selected / max"
 * counter, and keeps each tag's forbid flag in line with that limit. The selected count starts
 * from the module config's selectedNum and is shifted by the local state held in
 * HomeTeamDataManager. While attached, the holder listens for HomeTeamStateChangeEvent. When an
 * event names a tag in the bound module, it recounts, and it rewrites forbid flags only when the
 * count crosses the limit. bindItem must run first, since the event path reads currentItem.
 */
package com.tencent.news.tag.biz.hometeam.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.hometeam.event.HomeTeamStateChangeEvent
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamDataManager
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class HomeTeamCellHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    val titleView: TextView = view.findViewById(ResIds.titleText)
    val containerLayout: LinearLayout = view.findViewById(TagViewIds.selectCountLayout)
    val selectedCountView: TextView = view.findViewById(TagViewIds.selectedCountText)
    val totalCountView: TextView = view.findViewById(TagViewIds.maxCountText)
    val recyclerView: PullRefreshRecyclerView = view.findViewById(TagViewIds.teamRecyclerView)
    val adapter: HomeTeamCellProvider = HomeTeamCellProvider("")
    val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
    var currentItem: Item? = null

    init {
        selectedCountView.applyTextFont()
        totalCountView.applyTextFont()
        // The grid's column count and SPAN_COUNT, which is passed to the spacing decoration, are
        // both 3 and must stay equal so spacing lines up with columns.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context.resources.getDimensionPixelSize(ResourceIds.gridColumnSpacing),
                context.resources.getDimensionPixelSize(
                    ResourceIds.gridRowSpacing
                ),
                SPAN_COUNT
            )
        )
        recyclerView.adapter = adapter
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // Guarded so repeated attaches do not stack a second handler; detaching clears it, so
        // events raised while off-screen are missed and only a rebind refreshes the state.
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(
                HomeTeamStateChangeEvent::class.java
            ) { event: HomeTeamStateChangeEvent -> handleTagEvent(event) }
        }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        subscriptionHelper.clearSubscription()
    }

    override fun onBindContent(data: ListItemHolder?) {
        // Any model other than HomeTeamCellModel makes this cast throw.
        bindItem(data as HomeTeamCellModel?)
    }

    fun getMaxSelectableCount(module: NewsModule?): Int {
        return module?.moduleConfig?.maxNum ?: 0
    }

    fun getSelectedCount(module: NewsModule?): Int {
        // Local changes adjust the config value: a tag the manager holds as home adds one, and one
        // held as other subtracts one. For example, selectedNum 2 plus one home tag and no other
        // tags gives 3.
        var count: Int =
            module?.moduleConfig?.selectedNum ?: 0
        val newsItemList: List<Item?>? = module?.newslist
        if (newsItemList != null) {
            for (newsItem in newsItemList) {
                val tag = HomeTeamDataManager.instance.getTagId(newsItem)
                if (HomeTeamDataManager.instance
                        .containsHomeItem(tag)
                ) {
                    count++
                } else if (HomeTeamDataManager.instance
                        .containsOtherItem(tag)
                ) {
                    count--
                }
            }
        }
        return count
    }

    fun handleTagEvent(event: HomeTeamStateChangeEvent) {
        val id = event.id
        // The home tab shows no counter but still applies the limit, so its cells handle selection events too.
        if (!id.isNullOrEmpty()) {
            // 只处理属于当前模块列表的 tagId
            var tagFlag = false
            // currentItem is null until bindItem has run, so events arriving earlier end at the
            // check below.
            val newsItemList: List<Item?>? = currentItem?.getNewsModule()?.newslist
            if (newsItemList != null) {
                for (newsItem in newsItemList) {
                    tagFlag = StringUtil.isEqualNonEmpty(
                        id,
                        HomeTeamDataManager.instance.getTagId(newsItem))
                    if (tagFlag) {
                        break
                    }
                }
            }
            if (!tagFlag) {
                return
            }
            // The counter is redrawn on every matching event, even when the forbid flags stay as
            // they are.
            updateCountText(currentItem?.getNewsModule())
            updateSubscriptionState(currentItem, id)
        }
    }

    fun bindItem(item: HomeTeamCellModel?) {
        // currentItem is set even when the module is null, so later events for this holder find no
        // list and return.
        currentItem = item?.item
        val newsModule = currentItem?.getNewsModule()
        if (newsModule != null) {
            updateTitle(newsModule)
            updateCountText(newsModule)
            // Forbid flags are written before the adapter gets the list, so the first draw of the
            // cells already reflects the limit.
            refreshForbidState(newsModule)
            val channel = item?.channel
            adapter.setChannel(channel)
            adapter.setItems(newsModule.newslist).refresh2()
        }
    }

    fun updateForbidState(module: NewsModule?, forbidState: Int) {
        val newsItems: List<Item?>? = module?.newslist
        if (newsItems != null) {
            for (item in newsItems) {
                val tagId = HomeTeamDataManager.instance.getTagId(item)
                val containsHome =
                    (item != null && HomeTeamDataManager.instance.hasHome(item))
                val homeState =
                    HomeTeamDataManager.instance.getHomeState(tagId)
                // Only tags that are not selected are changed: home state false, or no recorded
                // state and the item itself not marked home. Selected tags are never forbidden, so
                // they can still be cleared.
                if ((homeState == null && !containsHome) || homeState == false) {
                    val verticalData = item?.tagInfoItemFull?.vertical?.vertical_data ?: continue
                    verticalData.local_forbid_state = forbidState
                }
            }
        }
    }

    fun refreshForbidState(module: NewsModule?) {
        // "tab_hot" never forbids. For example, max 3 and count 3 gives forbid 1 on other tabs,
        // while count 2 clears it to 0.
        if (getSelectedCount(module) >= getMaxSelectableCount(module) && dataKey != "tab_hot") {
            updateForbidState(module, 1)
        } else {
            updateForbidState(module, 0)
        }
    }

    fun updateCountText(module: NewsModule?) {
        containerLayout.visibility = View.VISIBLE
        // Home and hot tabs hide the counter, but the limit checks elsewhere still run.
        if (dataKey == "tab_home" || dataKey == "tab_hot") {
            containerLayout.visibility = View.GONE
            return
        }
        val count = getSelectedCount(module)
        val maxCount = getMaxSelectableCount(module)
        // A count above the max hides the counter; for example, 4 against 3 is hidden, though the
        // texts are still set.
        if (count > maxCount) {
            containerLayout.visibility = View.GONE
        }
        selectedCountView.text = " $count"
        totalCountView.text = " / $maxCount"
    }

    fun updateTitle(module: NewsModule) {
        module.moduleConfig?.let { titleView.text = it.moduleTitle }
    }

    fun updateSubscriptionState(item: Item?, id: String?) {
        val selectedCount = getSelectedCount(item?.getNewsModule())
        val maxSelectableCount: Int = getMaxSelectableCount(item?.getNewsModule())
        val homeState: Boolean? =
            HomeTeamDataManager.instance.getHomeState(id.orEmpty())
        // Flags are rewritten only at the boundary: a selection that brings the count to the max
        // (3 of 3), or a removal that brings it to max minus one (2 of 3). refresh2 then redraws
        // every cell with the new flags.
        if (homeState == true && selectedCount == maxSelectableCount || homeState == false && selectedCount == maxSelectableCount - 1) {
            refreshForbidState(item?.getNewsModule())
            adapter.refresh2()
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
