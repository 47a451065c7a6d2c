/*
 * Contract for a list screen with empty, list, loading and error states, a check on whether each
 * position should be shown, and a footer that indicates whether more items can be loaded.
 */
package com.tencent.news.tag.biz.hometeam.interfaces

import com.tencent.news.framework.list.NewsListView

interface HomeTeamListView {
    fun shouldShowItem(position: Int): Boolean
    fun setFootViewAddMore(more: Boolean, showLoading: Boolean, needChangeMoreStatus: Boolean)
    val listAdapter: NewsListView?

    fun showEmpty()
    fun showList()
    fun showLoading()
    fun showError()
}
