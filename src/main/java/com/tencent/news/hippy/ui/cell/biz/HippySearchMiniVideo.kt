/*
 * Handles a tap on a mini-video module in a Hippy search card. When the nested extra map gives an
 * index that resolves to a module item and the query is non-empty, it registers a selection
 * callback, opens the item's page and resolves the promise. Otherwise it returns false and leaves
 * the promise untouched.
 */
package com.tencent.news.hippy.ui.cell.biz

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.core.HippyEventBridge
import com.tencent.news.hippy.list.getChannelId
import com.tencent.news.hippy.list.toStringMap
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.search.SearchItemClickListener
import com.tencent.news.utils.lang.CollectionUtils
import java.util.HashMap

object HippySearchMiniVideo {
    fun shouldIntercept(context: Context, article: Item, extra: HippyMap, promise: Promise): Boolean {
        val index = HippySearchParams.getIndex(extra)
        val item = CollectionUtils.getOrNull(article.moduleItemList, index)
        val query = HippySearchParams.getQuery(extra)
        // Both conditions are required. A null item or an empty query skips every step below.
        if (item != null && query.isNotEmpty()) {
            // 进入小视频详情页，并将选中的位置通过 miniVideoSelection 回传给 Hippy 页面
            require(SearchItemClickListener::class.java.isInterface) { "receiver must be interface" }
            val service = Services.get(SearchItemClickListener::class.java, "_default_impl_", null)
            // The callback's position i is sent to JS as JSON. The string entries of transParams
            // are merged in after it, so a "position" key there would replace i.
            service?.onItemClicked(article, index, query) { i: Int ->
                val map = HashMap<String, Any?>()
                map["position"] = i
                map.putAll(extra.getMap("transParams").toStringMap())
                val gson = GsonProvider.getGsonInstance()
                val params = gson.toJson(map)
                HippyEventBridge.callJsEvent("miniVideoSelection", params)
            }
            // The page opens in the channel read from extra. The dragJump flag chooses the
            // translate animation.
            val bundle = RouterFacade.requestForItemChannel(context, item, channel = extra.getChannelId())
                .putBoolean("key_from_list", true)
                .putBoolean("key_use_translate_anim", HippySearchParams.isDragJump(extra))
            bundle.start()
            // A write-back event of type 17, keyed by the item id, is posted after navigation
            // starts. Returning true marks the click as handled.
            ListWriteBackEvent.create(17).setKey(item.id).post()
            promise.resolve(null)
            return true
        }
        return false
    }
}
