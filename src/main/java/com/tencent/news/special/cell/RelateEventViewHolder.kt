/*
 * Shows one related-event row of a foldable timeline with its description, an optional time and a
 * tap that routes to the event's item. The tap is wrapped between EventCollector's before and
 * after calls, so the collector sees the click around the navigation. Each bind also sets the
 * row's bottom padding, which depends on whether the event is the last in the list.
 */
package com.tencent.news.special.cell

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RelateEventViewHolder(itemView: View) : BaseNewsViewHolder<FoldableTimelineModel>(itemView) {

    val title: TextView by lazy {
        itemView.findViewById(ResIds.title)
    }
    val date: TextView by lazy {
        itemView.findViewById(ResIds.date)
    }
    val root: View by lazy {
        itemView.findViewById(ResIds.root)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // A null holder makes binding return early and leaves the views unchanged.
        val data = holder as FoldableTimelineModel?
        if (data == null) {
            return
        }
        val eventItemData = data.item.getClientTimeLineItem() ?: return
        title.text = eventItemData.desc
        date.text = eventItemData.getTime()
        // The date view is hidden when the time string is empty.
        date.isVisible = !StringUtil.isEmpty(eventItemData.getTime())

        // The listener is replaced on every bind, so a recycled row routes to the event it
        // currently shows.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestForItem(context, eventItemData.item).start()
            EventCollector.getInstance().onViewClicked(view)
        }

        updateDividerColor(eventItemData.isLastItem)
    }

    /**
     * Only the root's bottom padding changes. The last event takes lastEventBottomPadding and
     * every other event takes eventBottomPadding.
     */
    private fun updateDividerColor(isLastItem: Boolean) {
        if (isLastItem) {
            ViewUtils.setPaddingBottom(root, DimenUtils.getDimens(ResourceIds.lastEventBottomPadding))
        } else {
            ViewUtils.setPaddingBottom(root, DimenUtils.getDimens(ResourceIds.eventBottomPadding))
        }
    }
}
