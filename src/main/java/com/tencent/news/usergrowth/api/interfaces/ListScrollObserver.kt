package com.tencent.news.usergrowth.api.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.qnrouter.annotation.Api

/**
 * Told each time a channel list scrolls or changes its scroll state (user growth looks at what the
 * list shows).
 */
@Api
interface ListScrollObserver {
    fun onScroll(channelId: String?, listView: RecyclerView?, adapter: RecyclerView.Adapter<*>?)
}
