/*
 * Adds the events of a video list load to the scroll-position listener: feed ads loaded, data
 * arriving, and the request finishing.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.core.tads.feeds.AdReplaceListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.renews.network.base.command.RequestBehavior

interface VideoListCallback : AbsPullRefreshRecyclerView.OnScrollPositionListener {
    fun onFeedsAdLoaded(listener: AdReplaceListener?)

    /**
     * finalItems is a read-only list, while rawItems is a mutable one the receiver can change.
     */
    fun onDataLoaded(
        behavior: RequestBehavior,
        finalItems: List<Item>,
        rawItems: MutableList<Item>,
        adStore: AdStore2?
    )

    fun onRequestFinished(channelOfferedCount: RequestBehavior?, finalItemsSize: Int)
}
