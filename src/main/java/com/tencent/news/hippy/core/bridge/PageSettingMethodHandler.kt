/*
 * Handles the Hippy "closePage" call by posting work to the main thread. For the custom search
 * page id, that work asks the news tab provider to expand at splash. handle returns true at once
 * without touching the promise.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.list.getPageId
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tab.news.NewsTabProvider
import com.tencent.news.utils.AppUtil

class PageSettingMethodHandler : BridgeHandler {
    override fun handle(context: Context, method: String, map: HippyMap?, promise: Promise?): Boolean {
        if (method == "closePage") {
            postAction { handleCustomSearch(context, map) }
            return true
        }
        return false
    }

    private fun handleCustomSearch(context: Context, map: HippyMap?) {
        // Any other page id does nothing.
        if (map.getPageId() == "_qqnews_custom_search") {
            Services.instance().get(NewsTabProvider::class.java)?.setExpandAtSplash(context, true)
        }
    }

    fun postAction(action: () -> Unit) {
        AppUtil.runOnMainThread {
            action()
        }
    }
}
