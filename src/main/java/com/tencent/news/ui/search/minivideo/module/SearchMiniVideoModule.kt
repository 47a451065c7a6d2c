/*
 * Handles a click on a mini-video search result by replacing the cached holder for the clicked
 * child. It fetches the module's child list and picks the entry at position. It clears the cache
 * of any SearchMiniVideoDataProvider already held for that entry. It then registers a new provider
 * built from the list, position and vRpt, with callback as its index listener.
 */
package com.tencent.news.ui.search.minivideo.module

import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.SearchItemClickListener
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.lang.CollectionUtils

@Service(service = SearchItemClickListener::class)
class SearchMiniVideoModule : SearchItemClickListener {

    override fun onItemClicked(
        item: Item,
        position: Int,
        vRpt: String,
        callback: ((Int) -> Unit)?
    ) {
        // 取消目标条目已有的 holder，再为其注册新的 holder
        val chlidList = ListModuleHelper.getModuleItemList(item)
        val targetItem = CollectionUtils.getOrNull(chlidList, position)
        // Only a holder that is a SearchMiniVideoDataProvider has its cache cleared; a holder of
        // any other type is simply overwritten by putHolder.
        val holder = ItemHolderCache.getInstance().getHolder(targetItem)
        (holder as? SearchMiniVideoDataProvider)?.clearCache()
        // The listener is set inside also before putHolder stores the provider; a null callback
        // leaves it without a listener.
        ItemHolderCache.getInstance().putHolder(targetItem, SearchMiniVideoDataProvider(chlidList, position, vRpt).also {
            it.indexListener = callback
        })
    }
}
