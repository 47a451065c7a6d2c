/*
 * Serves VideoListProvider by forwarding list replacement, the preload check and item insertion to
 * Tab2CacheItem. The count comes from ClientExpHelper.getNewsTab2VisitedDays.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import androidx.lifecycle.LifecycleOwner
import com.tencent.news.mainpage.tab.video.VideoListProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.remotevalue.ClientExpHelper

@Service
class TabCacheServiceImpl : VideoListProvider {
    override fun setItems(items: List<Item?>?) {
        Tab2CacheItem.onListReplaced(items)
    }

    override fun getItemCount(): Int {
        return ClientExpHelper.getNewsTab2VisitedDays()
    }

    override fun hasItems(): Boolean {
        return Tab2CacheItem.needsPreload()
    }

    /**
     * The owner and item are passed through as given, nulls included.
     */
    override fun playItem(owner: LifecycleOwner?, item: Item?) {
        Tab2CacheItem.insertCache(owner, item)
    }
}
