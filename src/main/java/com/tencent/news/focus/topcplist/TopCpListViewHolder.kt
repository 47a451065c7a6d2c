/*
 * Binds a TopCpListItem into a TopCpListPanel. Binding sets a click listener that reports through
 * the event collector, picks a title with a fallback, and passes the guest list from
 * TopCpListUtils along with dataKey. Write-back events with code 3 make the panel reload its data.
 */
package com.tencent.news.focus.topcplist

import com.tencent.news.framework.list.model.news.NewsListItem
import android.text.TextUtils
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TopCpListViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // Only code 3 triggers a reload, and only when the item view is a TopCpListPanel; every
        // event still gets the base handling first.
        if (event != null && event.code == 3) {
            (itemView as? TopCpListPanel)?.dataUpdate()
        }
    }

    override fun onBindContent(listItem: ListItemHolder?) {
        // A null holder passes the cast, and bindData then returns early without binding.
        bindData(listItem as TopCpListItem?)
    }

    fun bindData(listItem: TopCpListItem?) {
        listItem ?: return
        itemView.setOnClickListener {
            reportClick(it)
        }
        var title: String? = null
        (itemView as? TopCpListPanel)?.let {
            title = listItem.item.getNewsModule()?.moduleConfig?.moduleTitle
            // A null or empty module title is replaced by the fixed default title.
            if (TextUtils.isEmpty(title)) {
                title = "优质创作者推荐"
            }
            title?.let { s ->
                it.setTitle(s, listItem.item)
            }
            it.setData(TopCpListUtils.getGuestList(listItem.item), dataKey, listItem.item)
        }
    }

    companion object {
        @JvmStatic
        fun reportClick(view: View) {
            // Calls the "before" hook and then the click hook on the shared collector instance, in
            // that order.
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
