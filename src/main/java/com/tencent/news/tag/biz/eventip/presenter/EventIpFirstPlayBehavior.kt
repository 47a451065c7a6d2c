/*
 * Finds the video to play first on a struct event page once the cached list of the "all" channel
 * loads. When tab data arrives, the object attaches itself to that channel's item cache. Each
 * onResult then searches modules of show type 591 for a target video id and reports the module's
 * news list and the index through onPositionFound. The object detaches from the cache when the
 * page view is destroyed, and the other PageDataListener overrides only defer to the interface
 * defaults.
 */
package com.tencent.news.tag.biz.eventip.presenter

import com.tencent.news.arch.getCacheItem
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment
import com.tencent.news.utils.AppUtil

internal class EventIpFirstPlayBehavior(
    private val fragment: StructEventPageFragment,
    private val onPositionFound: (List<Item>, Int) -> Unit
) : CacheCallback2<Any, Any>, PageLifecycle, PageDataListener {

    private var channelCache: AbsNewItemCache? = null
    private val modulePredicate: (Item) -> Boolean = { it.picShowType == 591 }
    /**
     * A video item is any entry with a non-blank video id, and it picks the default start
     * position.
     */
    private val videoItemPredicate: (Item) -> Boolean = { !it.getVideoVid().isNullOrBlank() }

    override fun onTabDataReady(tabList: List<IChannelModel>, selectedChannel: String, fromCache: Boolean) {
        // Attaches only to the "all" channel's cache. If there is no such tab or no cache,
        // channelCache becomes null and onPageDestroyView has nothing to remove.
        channelCache = tabList.firstOrNull { it.channelKey == "all" }
            ?.let { getCacheItem(it) }
            ?.also {
                it.setItemCache(this@EventIpFirstPlayBehavior)
            }
    }

    override fun onResult(response: QueryResponse?) {
        // The fragment argument takes precedence over the page item's own video id. If both are
        // null or empty, the default branch below runs.
        val targetVid = fragment.arguments?.getString("com.tencent.news.play_video")
            ?: fragment.item.videoVid
        @Suppress("UNCHECKED_CAST")
        val items = response?.allDataList
        // In debug builds, modules of show type 24 are handled as show type 591
        if (items != null && AppUtil.isDebugMode()) {
            for (item in items) {
                if (item.picShowType == 24) {
                    item.picShowType = 591
                }
            }
        }
        // Without a target, only the first matching module is examined. For example, if its list
        // holds non-video entries at 0 and 1 and a video at 2, index 2 is reported. If it holds no
        // video, nothing is reported.
        if (targetVid.isNullOrEmpty()) {
            val module = items?.firstOrNull(modulePredicate) ?: return
            val list = module.getNewsModule()?.newslist ?: return
            val index = list.indexOfFirst(videoItemPredicate)
            if (index >= 0) {
                onPositionFound(list, index)
            }
        } else {
            val modules = items?.filter(modulePredicate) ?: return
            val fallbackModule = modules.firstOrNull()
            var matchedModule: Item? = null

            // Modules are searched in order, and the first list containing the target wins. For
            // example, if the target is in the second module at index 3, that list and 3 are
            // reported and the search stops.
            for (module in modules) {
                val list = module.getNewsModule()?.newslist ?: continue
                val index = list.indexOfFirst { it.getVideoVid() == targetVid }
                if (index >= 0) {
                    onPositionFound(list, index)
                    matchedModule = module
                    break
                }
            }

            // No module holds the requested video: use the first video of the first module
            if (matchedModule == null && fallbackModule != null) {
                val list = fallbackModule.getNewsModule()?.newslist ?: return
                val index = list.indexOfFirst(videoItemPredicate)
                if (index >= 0) {
                    onPositionFound(list, index)
                }
            }
        }
    }

    override fun onPageDestroyView() {
        super<PageLifecycle>.onPageDestroyView()
        channelCache?.removeCallback(this)
    }

    override fun onAllDataReady(listData: Any?, pageData: Any?) {
        super<PageDataListener>.onAllDataReady(listData, pageData)
    }

    override fun onMainListDataUpdate(firstLoad: Boolean, listData: Any?) {
        super<PageDataListener>.onMainListDataUpdate(firstLoad, listData)
    }

    override fun onPageDataUpdate(firstLoad: Boolean, pageData: Any?) {
        super<PageDataListener>.onPageDataUpdate(firstLoad, pageData)
    }

    override fun onStartFetchMainListData(count: Int) {
        super<PageDataListener>.onStartFetchMainListData(count)
    }

    override fun onStartFetchPageData() {
        super<PageDataListener>.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(firstLoad: Boolean, pageData: Any?) {
        super<PageDataListener>.onStructPageDataUpdate(firstLoad, pageData)
    }

    override fun onSubListDataUpdate(
        isFirst: Boolean,
        isManualRefresh: Boolean,
        relatedItems: List<Item>,
        subListData: Any?,
        code: Int
    ) {
        super<PageDataListener>.onSubListDataUpdate(isFirst, isManualRefresh, relatedItems, subListData, code)
    }
}
