/*
 * Registered as a NewsChannelCallback service that, on a news event in the top channel, scrolls
 * the list past its fixed items after a short delay. This happens only when the client experiment
 * and the remote config switch are both on.
 */
package com.tencent.news.utils

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.mainpage.tab.news.api.NewsChannelCallback
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.remotevalue.ClientExpHelper

@Service
class ScrollTopHelper: NewsChannelCallback {

    override fun onNewsEvent(newsChannel: String?, listener: CanInterceptListener) {
        if (isScrollTopEnabled(newsChannel)) {
            // Only listeners that are ListItemHost with a LinearLayoutManager and an adapter can
            // be scrolled; anything else returns quietly.
            val listItemHost = listener as? ListItemHost ?: return
            listItemHost.recyclerView?.let {
                val layoutManager = it.layoutManager as? LinearLayoutManager ?: return
                val adapter = it.adapter ?: return

                // The list must have more items than the fixed block. With 3 fixed items and 10
                // items in total, position 3 is moved to the top.
                if (adapter.itemCount > ImportantNewsScrollFixItemsHelper.getMaxFixItemNum()) {
                    // The scroll runs 500 ms later on the main thread, using the layout manager
                    // captured now.
                    AppUtil.postToMainThreadDelayed(
                        {
                            layoutManager.scrollToPositionWithOffset(ImportantNewsScrollFixItemsHelper.getMaxFixItemNum(), 0)
                            it.setState(0)
                        }, 500L
                    )
                }
            }
        }
    }

    fun isScrollTopEnabled(newsChannel: String?): Boolean {
        // All three checks must pass. The remote switch defaults to true when the key is not
        // configured.
        return newsChannel == "news_news_top" &&
                ClientExpHelper.isScrollTopByHotspotSelectionClickEnabled() &&
                RDConfig.getBoolean("scroll_top_articles_by_click_hotspot_selection", true)
    }
}
