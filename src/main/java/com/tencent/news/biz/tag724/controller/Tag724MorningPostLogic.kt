/*
 * Watches data changes of the pull-refresh list and, when the filter accepts the first item of a
 * copy of the header adapter's items and a container is available, sets that item's holder
 * position to -1 and renders it in a list widget added to the container. The observer is
 * registered at construction and removed in onPageDestroyView.
 */
package com.tencent.news.biz.tag724.controller

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.tag.view.NewsListWidget
import com.tencent.news.ui.view.headerAdapter

/**
 * 列表数据变化时，若首条数据满足过滤条件，则将其从列表中移出并以早报组件展示在容器中
 */
class Tag724MorningPostLogic(
    private val channelModel: IChannelModel,
    private val recyclerView: AbsPullRefreshRecyclerView,
    private val itemFilter: (Item) -> Boolean,
    private val containerProvider: () -> ViewGroup?,
) : PageLifecycle {
    /**
     * Lazy single instance, so removal gets the same observer that init registered.
     */
    private val dataChangeObserverLazy = lazy {
        RecyclerViewEx.DataChangeObserver {
            bindFirstItem(recyclerView.headerAdapter?.copyItems())
        }
    }

    init {
        recyclerView.addDataChangeObserver(getDataChangeObserver())
    }

    override fun onPageDestroyView() {
        recyclerView.removeDataChangeObserver(getDataChangeObserver())
    }

    private fun getDataChangeObserver() = dataChangeObserverLazy.value

    @VisibleForTesting
    fun bindFirstItem(items: List<Item>?) {
        // Null or empty lists return early and leave any shown widget as it is.
        val firstItem = items?.getOrNull(0) ?: return
        if (itemFilter(firstItem) && containerProvider() != null) {
            recyclerView.headerAdapter?.findItemHolder(firstItem)?.setPosition(-1)
            showMorningPostWidget(firstItem)
        }
    }

    private fun showMorningPostWidget(item: Item) {
        // With no container the widget is skipped.
        val viewContainer = containerProvider() ?: return
        val widgetViewId = Biz724IdRes.newsListWidgetId
        // Reuses the widget found by id, so repeated data changes update one widget instead of
        // stacking new ones.
        val newsListWidget = viewContainer.findViewById<android.view.View>(widgetViewId) as? NewsListWidget ?: NewsListWidget(
            viewContainer.context
        ).also {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            viewContainer.addView(it, ViewGroup.LayoutParams(-1, -2))
            it.id = widgetViewId
        }
        newsListWidget.setData(channelModel.newsChannel, listOf(item))
    }
}
