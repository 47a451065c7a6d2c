/*
 * Wraps the hot-24-hour adapter in a frame that inflates its own layout, so callers can pass a
 * topic list and a UI config straight through to the adapter.
 */
package com.tencent.news.topic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.topic.hot.list.hot24topic.Hot24HourAdapter

class TopicModuleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Although lazy, it is created during init when the recycler is wired up, so setData and
     * setUIConfig reach the adapter that is already attached.
     */
    private val adapter: Hot24HourAdapter by lazy {
        Hot24HourAdapter()
    }

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.communityJumpItem, this, true)
        findViewById<RecyclerView>(ListResourceIds.hotList24ItemRecycler).adapter = adapter
    }

    fun setData(list: List<TopicItem>, channelKey: String) {
        adapter.setData(list, channelKey)
    }

    fun setUIConfig(config: TopicUiConfig) {
        adapter.setUiConfig(config)
    }
}
