/*
 * Binds a FocusModuleModel into a CpListPanel row. It sets a title and a guest list built by
 * GuestListHelper. A write-back event with code 3 refreshes the panel's adapter without rebinding
 * the model. Clicks on the row are passed to EventCollector for reporting.
 */
package com.tencent.news.focus

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.cp.focus.dialog.addmore.CpListPanel
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CpListPanelViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // Only code 3 triggers the refresh. Any other or null event is left to the base class
        // alone.
        if (event?.code == 3) {
            (itemView as? CpListPanel)?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        // The cast is unchecked, so a holder of another type throws ClassCastException here. A
        // null holder passes through and bindFocusModule ignores it.
        bindFocusModule(data as FocusModuleModel?)
    }

    fun bindFocusModule(model: FocusModuleModel?) {
        if (model == null) return
        itemView.setOnClickListener { reportViewClick(it) }
        (itemView as? CpListPanel)?.apply {
            val moduleTitle = model.item.getNewsModule()?.moduleConfig?.moduleTitle
            val showTitle: String =
                if (moduleTitle.isNullOrEmpty()) "优质创作者推荐" else moduleTitle
            setTitleTheme(showTitle, model.item)
            setData(GuestListHelper.getGuestList(model.item), getDataKey(), model.item)
        }
    }

    companion object {
        private fun reportViewClick(view: View) {
            // 将点击交给上报采集
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
