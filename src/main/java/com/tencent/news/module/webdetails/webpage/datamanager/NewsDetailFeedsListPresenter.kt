/*
 * Shows a feed list under a detail page and slides the bottom toolbar in or out as recommendation
 * rows scroll by. The channel model is built lazily and is shared by the feed cache, the ad page
 * key and cache cleanup. loadFeeds registers a listener on the cache, prepares the optional ad
 * controller, then queries. Toolbar state lives in toolbarShown and drawerAnimator, which
 * onDestroy resets along with stopping requests and clearing the channel's caches.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheItemMarkerB
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.arch.getCacheItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager
import com.tencent.news.module.webdetails.toolbar.ToolBarManager
import com.tencent.news.tad.business.manager.ChannelAdViews
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.mainchannel.ChannelAdController
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.news.qnchannel.api.buildPageKey

class NewsDetailFeedsListPresenter(context: Context, channel: String, pageItem: Item) {

    /**
     * Built on first use; feedsCache, setAdapter, loadFeeds and onDestroy all read this same
     * instance.
     */
    private val channelModel by lazy { NewsDetailFeedsChannel(channel, pageItem) }

    val feedsCache: AbsNewItemCache by lazy { getCacheItem(channelModel) }

    /**
     * May be null, and every ad call uses a safe call, so feeds still load and the toolbar still
     * works without ads.
     */
    private val adController: ChannelAdController? by lazy { ChannelAdViews.getChannelAdView(context) }

    /**
     * Keeps the last toolbar animator so a new toggle, or onDestroy, can cancel one that is still
     * running.
     */
    private var drawerAnimator: ValueAnimator? = null

    // 工具栏是否显示
    private var toolbarShown = true

    // 工具栏相关
    fun toggleToolbar(manager: DetailContentManager, topRecNewsVisible: Boolean) {
        val toolbar = manager.getToolbar() ?: return
        // Visibility is decided by scanning the list; the topRecNewsVisible argument is only
        // passed on to the title alpha update.
        val shown = !isTopRecNewsVisible(manager)
        // 状态未改变，忽略
        if (shown == toolbarShown) return
        toolbarShown = shown
        drawerAnimator?.cancel()
        // One animator serves both directions: start runs the fraction from 0 to 1 so the bar
        // slides in, and reverse runs it from 1 to 0 so it slides out.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.addUpdateListener { updateToolbarOffset(toolbar, topRecNewsVisible, it) }
        if (shown) {
            animator.start()
        } else {
            animator.reverse()
        }
        // While the toolbar is hidden, the drawer cannot be opened.
        manager.getDrawerLayout()?.setDisableOpenDrawer(!shown)
        // 滑动收起小窗
        if (!shown && manager.isFloatViewVisible()) {
            manager.getFloatVideoContainer()?.performSlideUpAnimation(false)
        }
        drawerAnimator = animator
    }

    /**
     * 根据动画进度更新底栏位移
     */
    private fun updateToolbarOffset(toolbar: ToolBarManager, shown: Boolean, animation: ValueAnimator) {
        val value = animation.animatedFraction
        val layout = toolbar.bottomBar
        // For example, a bar 120 px tall at fraction 0.25 is pushed down 90 px; at fraction 1 its
        // offset is 0.
        layout.translationY = layout.height * (1 - value)
        toolbar.setOmTitleAlpha(shown, value)
    }

    /**
     * 列表中有顶部推荐新闻，且其中 90001 类型条目不存在或已滚动到屏幕顶端一定比例以内时返回 true，其他返回 false
     */
    private fun isTopRecNewsVisible(manager: DetailContentManager): Boolean {
        var shouldAnimated = false
        var recNewsItemView: View? = null

        val recycler = manager.getExtraViewOrNull().mRecyclerView
        // Only the attached child views are checked, so rows scrolled off screen never count.
        for (i in 0 until recycler.childCount) {
            val child = recycler.getChildAt(i)
            val viewHolder = recycler.getChildViewHolder(child)
            if (viewHolder is RecyclerView.ViewHolder) {
                val item = NewsListItem.getItemOf(ListItemHolder.getItemFromView(viewHolder.itemView))
                val type = item?.getContextInfo()?.getContextType()
                if (type == "top_rec_news") {
                    shouldAnimated = true
                    if (item?.getArticletype() == "90001") {
                        // If more than one row has type "90001", the last one in child order is
                        // the one kept.
                        recNewsItemView = viewHolder.itemView
                    }
                }
            }
        }

        // Top recommendation rows are present but none has type "90001", so the toolbar hides at
        // once.
        if (recNewsItemView == null && shouldAnimated) {
            return true
        } else if (recNewsItemView != null) {
            val isTopmost = !recycler.canScrollVertically(-1)
            // 列表未处于顶部且推荐新闻顶边进入屏幕顶端一定比例高度以内时触发
            val triggerTop = WindowSizeUtils.getScreenHeight(recNewsItemView.context) * NewsDetailFeedsConfig.instance.animTriggerSlop
            if (!isTopmost && recNewsItemView.top < triggerTop) {
                return true
            }
        }

        // Reached when there are no top recommendation rows, when the list is at its top, or when
        // the row is still below the threshold.
        return false
    }

    fun getAdManager() = adController?.getAdManager()

    fun addItems(items: List<Item>) {
        // Reports the given items to the ads as both the full list and the new list, using query
        // type 2.
        adController?.onAdDataChanged(2, items, items, items.size)
    }

    fun setAdapter(adapter: NewsListView) {
        // Requests ads with the cache's channel key, the page key from the channel model and the
        // cache's load holder, then binds the adapter.
        adController?.onAdRequest(feedsCache.getChannelKey(), buildPageKey(channelModel), feedsCache.loadHolder)
        adController?.bindAdapter(adapter)
    }

    fun forbidInsertAdsExcept(origin: List<Item>, retainInsertions: List<Item>) {
        for (item in origin) {
            if (retainInsertions.contains(item)) continue
            // Membership uses contains, so equal items are kept. Retained items are left unchanged
            // rather than cleared.
            item.setForbidInsertAds(1)
        }
    }

    fun onDestroy() {
        adController?.onAdDetach()
        feedsCache.stopRequestTask()
        NewsCacheManager.getInstance().removeCachesByChannel(channelModel.getChannelPageKey())
        drawerAnimator?.cancel()
        drawerAnimator = null
        // Resetting to shown lets the next toggle after reuse compare against the starting state.
        toolbarShown = true
    }

    fun loadFeeds(mode: Int, scrollView: RecyclerView, resultCallback: (response: QueryResponse) -> Unit, statusCallback: () -> Unit, countCallback: () -> Unit) {
        var queryType = ChannelRefreshHelper.resolveQueryType(channelModel.getChannelKey(), mode, false)
        // 缓存中没有数据时按类型 2 查询
        if (!feedsCache.hasLoadedData()) {
            // Overrides the resolved type whenever the cache has not loaded any data yet.
            queryType = 2
        }
        feedsCache.setItemCache(object : CacheItemMarkerB {
            override fun onResult(response: QueryResponse) {
                val all = response.allDataList
                val added = response.newDataList
                // The ads see the new data before the caller's callback runs, and ad removal for
                // the query type runs after it.
                adController?.onAdDataChanged(queryType, all, added, response.newSize)

                resultCallback(response)
                adController?.onAdRemove(queryType)
            }

            override fun onStatus(result: Int, errMsg: String, channel: String) {
                statusCallback()
            }

            override fun onCountChanged(currentSize: Int) {
                countCallback()
            }
        })
        // Ad binding and positioning happen before the query starts, so they are ready when
        // results arrive.
        adController?.onAdBind(mode, scrollView)
        adController?.onAdPosition(queryType)
        feedsCache.queryNext(mode, queryType, false)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        adController?.onAdAttach(recyclerView)
    }

    fun detachRecyclerView(recyclerView: RecyclerView) {
        adController?.onAdRecycle(recyclerView)
    }

    fun onItemClicked(item: Item) {
        if (item.isAdvert()) {
            adController?.onAdItemClick(item)
        } else {
            // A click on an item that is not an ad removes it from the feed cache.
            feedsCache.removeItem(item, "")
        }
    }

}
