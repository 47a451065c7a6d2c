/*
 * Hooks into a channel view's page lifecycle to preload and refresh tab2 data and to hand a
 * playable item to the VideoListProvider service. When the view is created it picks a cache: a
 * dedicated tab2 cache if the service reported video items, otherwise the host channel's own
 * cache. It stays registered as that cache's callback until the view is destroyed. Each show
 * re-queries the dedicated cache if tab2 was clicked recently, each request is tagged as a
 * preload, and each result yields the first video-detail or type-118 item to play.
 */
package com.tencent.news.ui.controller

import com.tencent.news.arch.getCacheItem
import com.tencent.news.arch.mvi.presentation.findLifecycleOwner
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.log.LogFacade
import com.tencent.news.mainpage.tab.video.VideoListProvider
import com.tencent.news.mainpage.tab.video.VideoListUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.news.submenu.navigation.BottomTabConfig
import com.tencent.news.ui.mainchannel.AbsChannelContentView
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * 负责 tab2 tab 的提前拉取和刷新
 */
internal class Tab2DataPreload(
    private val channelContentView: AbsChannelContentView
) : PageLifecycle, CacheCallback<Any, Any> {

    var cache: AbsNewItemCache? = null

    private val preloadService by lazy { Services.get(VideoListProvider::class.java) }
    /**
     * This is computed once on first use, so later changes to the service's items do not switch
     * between the dedicated cache and the host cache.
     */
    private val preloadRequestTab2 by lazy { VideoListUtils.hasVideoItems(preloadService) }

    init {
        channelContentView.registerPageLifecycleBehavior(this)
    }

    override fun onPageCreateView() {
        cache = if (preloadRequestTab2) {
            // This is null when no tab2 channel info exists, which leaves cache null and turns
            // every later cache call into a no-op.
            ChannelDataHelper.getChannelInfo("tab2", "news_care_bottom")?.run {
                val channelInfo = QnChannelInfo(this)
                channelInfo.subType = "kankan"
                getCacheItem(channelInfo, 1)
            }
        } else {
            channelContentView.cache
        }
        cache?.setItemCache(this)
    }

    override fun onPageDestroyView() {
        cache?.removeCallback(this)
    }

    override fun onShow() {
        super.onShow()

        refreshCacheIfRecent()
    }

    fun unregisterLifecycle() {
        channelContentView.unRegisterPageLifecycleBehavior(this)
    }

    fun refreshCacheIfRecent() {
        if (!preloadRequestTab2) return
        if (preloadService?.hasItems() != true) return

        // The service's item count serves as the day count of the window. With a count of 3 the
        // limit is 259,200,000 ms, so a click 2 days ago (172,800,000 ms) triggers a query and one
        // 4 days ago does not.
        val cacheLifeTimeDay = preloadService?.getItemCount().toIntOrZero()
        val lastTabClickTime = System.currentTimeMillis() - BottomTabConfig.getLastClickTime("tab2")
        // only refresh when tab2 was last visited within the configured number of days
        if (lastTabClickTime > 0 && lastTabClickTime < cacheLifeTimeDay * 1000L * 60 * 60 * 24) {
            cache?.queryNext(9, 2, false)
        }
    }

    override fun onCacheHit(requestBehavior: RequestBehavior?, queryType: Int) {
        val needCache = preloadService?.hasItems() == true
        LogFacade.warnMessage("Tab2DataPreload", "onBeforeStartRequest, queryType = $queryType, needCache = $needCache")
        if (!needCache) return
        requestBehavior?.addBodyParams("video_tab_preload", "1")
        requestBehavior?.addUrlParams("video_tab_preload", "1")
    }

    override fun onResult(resp: QueryResponse?) {
        val service = preloadService ?: return
        if (!service.hasItems()) return

        val extraList = if (preloadRequestTab2) {
            resp?.newDataList
        } else {
            @Suppress("UNCHECKED_CAST")
            channelContentView.getChannelModel()?.getExtraData("key_extra_list") as? List<Item>
        }

        val item = extraList?.find { it.isVideoDetail() || ItemClassifier.isArticleType118(it) }
        LogFacade.warnMessage("Tab2DataPreload", "onQueryComplete, extra list = $extraList, preload item = $item")

        // playItem is called even when no matching item was found, in which case item is null.
        service.playItem(channelContentView.context.findLifecycleOwner(), item)
        // Only the host feed's response goes to setItems, which drops the cached item once the feed
        // holds it; the dedicated preload response holds the item just cached, so it must not.
        if (!preloadRequestTab2) {
            service.setItems(resp?.allDataList)
        }
    }
}
