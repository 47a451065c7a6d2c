/*
 * Binds the expand row. Each bind sends an exposure report for element id em_expand and sets a new
 * click listener. On click, it takes the model's item and finds the hosting adapter through
 * itemLogic. Only when that adapter is a NewsListView does it replace the adapter's items with the
 * list that RecentReadTagManager builds from the current items and this item, and then reload.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.follow.RecentReadTagManager
import com.tencent.news.ui.listitem.ListItemHost

/**
 * 话题列表上“展开”条目的视图
 */
class FollowTagExpandViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    override fun onBindContent(data: ListItemHolder?) { // 布局数据填充
        // A null holder passes the cast, but a non-null holder of another type throws
        // ClassCastException.
        bindExpandItem(data as FollowTagExpandModel?)
    }

    fun bindExpandItem(expandModel: FollowTagExpandModel?) {
        ElementReporter.ElementReporterBuilder()
                .setElementWithId(itemView, "em_expand")
                .setEnableExposure(true).report()
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onExpandClicked(expandModel, this@FollowTagExpandViewHolder, p0)
            }
        })
    }

    companion object {
        private fun onExpandClicked(
            holder: FollowTagExpandModel?,
            viewHolder: FollowTagExpandViewHolder,
            view: View?
        ) {
            // A null model or a null item ends the click without changing the list.
            val item = holder?.item ?: return
            (viewHolder.itemLogic as? ListItemHost)?.listAdapter?.let {
                if (it is NewsListView) {
                    // 用展开后的条目替换列表数据并刷新
                    val expandLoadMoreItem = RecentReadTagManager.expandLoadMoreItem(it.items, item)
                    it.setItems(expandLoadMoreItem)
                    it.reloadItems()
                }
            }
        }
    }
}
