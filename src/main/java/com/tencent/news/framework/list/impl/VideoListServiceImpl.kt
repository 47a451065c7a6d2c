/*
 * Implements the news item action service for video lists by forwarding each call to static
 * helpers on KkVideoActionHelper. The class keeps no state of its own, so every result and cache
 * lives in that helper.
 */
package com.tencent.news.framework.list.impl

import android.content.Context
import com.tencent.news.kkvideo.KkVideoActionHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.ItemActionBuilder
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.annotation.Service
import java.util.HashMap

@Service
class VideoListServiceImpl: NewsItemActionApi {

    override fun openItem(context: Context?, item: Item?, channel: String?, position: Int, eventKey: String?) {
        KkVideoActionHelper.onItemClick(context, item, channel, position, eventKey)
    }

    override fun shareItem(context: Context?, item: Item?, channel: String?, dataMap: HashMap<String, String>?) {
        KkVideoActionHelper.handleItemAction(context, item, channel, dataMap)
    }

    override fun reportItemClick(item: Item?, channel: String?, dataMap: HashMap<String, String>?) {
        // Click reporting reuses the share path with a null context, so it ends in
        // handleItemAction like a share does.
        shareItem(null, item, channel, dataMap)
    }

    override fun getItemPosition(item: Item?, channel: String?): Int {
        // The value returned is whatever status the helper reports for this item in this channel.
        return KkVideoActionHelper.getItemStatusFor(item, channel)
    }

    override fun updateItemState(item: Item?, channel: String?) {
        KkVideoActionHelper.setLikeInfo(item, channel)
    }

    override fun onItemExposed(item: Item?) {
        KkVideoActionHelper.cacheItemId(item)
    }

    override fun clearItemCache() {
        KkVideoActionHelper.clearCaches()
    }

    /**
     * Unlike the other methods, every argument here is non-null, and the builder is an exposure
     * report object made by the helper.
     */
    override fun createActionBuilder(context: Context, item: Item, channel: String, position: Int, eventKey: String): ItemActionBuilder {
        return KkVideoActionHelper.KkVideoExposureReport(context, item, channel, position, eventKey)
    }
}
