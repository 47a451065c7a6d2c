/*
 * Renders the first-page header of the category list, made of a filter bar and a status area for
 * loading, empty and retry. Binding reads the status extra set by FirstPageItemFactory. It then
 * either collapses the container to wrap content, or expands it to match its parent and shows the
 * matching status page. The filter bar is shown only when the filter service returns filter data.
 * Filter selections and retry taps go to that same service, which is reached through the currently
 * bound TvCategoryListModel.
 */
package com.tencent.news.longvideo.tvcategory.cell

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.longvideo.tvcategory.list.FilterDataService
import com.tencent.news.longvideo.tvcategory.view.FilterViewData
import com.tencent.news.longvideo.tvcategory.view.TvCategoryFilterView
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.view.PageStatusView
import com.tencent.news.video.VideoResourceIds

class TvFirstPageViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val container = view.findViewById<ViewGroup>(VideoResourceIds.rvContainer)
    private val statusView = view.findViewById<PageStatusView>(VideoResourceIds.divider)
    private val filterView = view.findViewById<TvCategoryFilterView>(VideoResourceIds.common_sticky_view)

    init {
        filterView.setSelectListener(object : TvCategoryFilterView.SelectListener {
            override fun onSelected(channelId: String, filterData: FilterViewData) {
                // 处理筛选框选择事件
                getCategoryList()
                    ?.setFilterData(channelId, filterData)
            }
        })
        statusView.setRetryAction(RetryAction())
    }

    /**
     * Passed to PageStatusView as a () -> Unit. The retry resets the filter service, which is
     * looked up at tap time, so it acts on the current binding.
     */
    private inner class RetryAction : Function0<Unit> {
        override fun invoke() {
            retry()
        }

        private fun retry() {
            getCategoryList()?.reset()
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindCell(data as TvCategoryListModel?)
    }

    private fun getCategoryList(): FilterDataService? {
        return (getCurrentData() as TvCategoryListModel?)?.categoryList?.viewModel?.getFilterService()
    }

    /**
     * The cast requires the container to be laid out as a RecyclerView child. WRAP_CONTENT
     * together with hiding the status view shrinks the container to its content.
     */
    private fun collapseContainer() {
        (container.layoutParams as RecyclerView.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.let {
            container.layoutParams = it
        }
        statusView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
    }

    private fun bindCell(cellData: TvCategoryListModel?) {
        // Without an item nothing is rebound, so the views keep whatever the previous binding
        // left.
        val item = cellData?.item ?: return
        filterView.channelId = dataKey

        //  FirstPageStatus
        when (item.getExtraData("tv_category_list_first_page_status") as? Int ?: 0) {
            0 -> collapseContainer()
            1 -> {
                expandContainer()
                statusView.showLoad()
            }

            2 -> {
                expandContainer()
                statusView.showEmpty()
            }

            3 -> {
                expandContainer()
                statusView.showRetry()
            }
        }

        // FilterViewData
        val filterData = getCategoryList()?.getFilterData()
        // Visibility is written only when it differs, so a rebind with the same state sets
        // nothing.
        when (filterData != null) {
            true -> {
                filterView.setData(filterData)
                filterView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            }
            else -> filterView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        }
    }

    /**
     * The mirror of collapseContainer: MATCH_PARENT lets the status page take the parent's height,
     * and the status view is made visible before the caller picks load, empty or retry.
     */
    private fun expandContainer() {
        (container.layoutParams as RecyclerView.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.let {
            container.layoutParams = it
        }
        statusView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
    }

    /**
     * Returning false disallows clicks on this row as a list item.
     */
    override fun allowClick(): Boolean {
        return false
    }
}
