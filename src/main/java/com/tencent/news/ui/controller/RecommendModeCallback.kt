/*
 * A one-shot cache callback that removes itself on the first status, result or count change. A
 * result with queryType 2 first shows the page config's recommend tip when one exists.
 */
package com.tencent.news.ui.controller

import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.utils.tip.TipDisplay

class RecommendModeCallback(
    private val cache: AbsNewsCache<*, *>,
    private val controller: NewsTopModeController,
) : CacheCallback2<Any, Any> {
    override fun onStatus(status: Int, key: String?, message: String?) {
        cache.removeCallback(this)
    }

    override fun onResult(response: QueryResponse?) {
        if (response?.queryType == 2) {
            controller.getPageConfig()?.settingRecommendTip?.let(TipDisplay::showTip)
        }
        cache.removeCallback(this)
    }

    override fun onCountChanged(newCount: Int) {
        cache.removeCallback(this)
    }
}
