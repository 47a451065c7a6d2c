/*
 * Finds a BaseListFragment's pull-refresh RecyclerView. It passes the fragment's view to
 * ListAttachListener.findView with a cast that yields null for any other view.
 */
package com.tencent.news.list.framework

import android.view.View
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

object ListRecyclerViewFinder {
    @JvmStatic
    fun findRecyclerView(fragment: BaseListFragment): AbsPullRefreshRecyclerView? {
        return ListAttachListener.findView(fragment.view) { it.asRecyclerView() }
    }
}

private fun View?.asRecyclerView(): AbsPullRefreshRecyclerView? {
    return this as? AbsPullRefreshRecyclerView
}
