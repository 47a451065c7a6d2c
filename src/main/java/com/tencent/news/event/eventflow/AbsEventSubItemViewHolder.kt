/*
 * Base view holder for flow layout entries that show a section icon and title. createView inflates
 * the subclass layout once and caches it with its icon and title views. bind then fills those
 * views from the item's NodeContents, wires the click handler and reports exposure. A tap goes to
 * the companion onItemClick, which opens the item's channel page with the tapped section selected.
 * createView must run before bind, because bind does nothing while itemView is null.
 */
package com.tencent.news.event.eventflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class AbsEventSubItemViewHolder(var context: Context) : ViewHolder {
    var itemView: View? = null
    var icon: AsyncImageView? = null
    var title: TextView? = null

    abstract fun getLayoutId(): Int

    override fun createView(parent: ViewGroup): View {
        // Later calls return the cached view, so one holder owns one view; parent only supplies
        // layout params on the first inflation.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false).apply {
                icon = findViewById(ListResourceIds.iconView)
                title = findViewById(ListResourceIds.titleView)
            }
        }
        return itemView!!
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
    }

    override fun bind(flowItem: FlowItem) {
        // Flow items whose data is not NodeContents are skipped, so the views keep whatever they
        // showed before.
        val model = flowItem.data as? ItemHelper.NodeContents ?: return
        itemView?.let { view ->
            if (model.icon.isNullOrEmpty()) {
                icon?.setVisibility(View.GONE)
            } else {
                icon?.setVisibility(View.VISIBLE)
                icon?.setUrl(model.icon, null)
            }
            title?.text = model.title

            setClickListener(flowItem, model)

            // The section id is attached to this view's exposure report.
            view.reportExposureOnce("em_event_section", false) {
                it.putParam("section_id", model.id)
            }
        }
    }

    fun setClickListener(item: FlowItem, node: ItemHelper.NodeContents) {
        itemView?.setOnClickListener {
            onItemClick(item, node, this@AbsEventSubItemViewHolder, it)
        }
    }

    companion object {
        // The node filter may consume the click; otherwise route to the item with the tapped section selected.
        fun onItemClick(
            item: FlowItem,
            node: ItemHelper.NodeContents,
            holder: AbsEventSubItemViewHolder,
            it: View,
        ) {
            // The collector's before and after calls wrap the whole handling, including any
            // routing.
            EventCollector.getInstance().onViewClickedBefore(it)
            val filter = item.getNodeFilter()
            if (filter == null || !filter.invoke(node)) {
                // The cast gives a null item when the flow item is not an EventFlowItem, and
                // routing still proceeds with that null.
                RouterFacade.requestForItemChannel(
                    holder.context,
                    (item as? EventFlowItem)?.item,
                    item.getChannel()
                ).putString("selected_section_id", node.id)
                    .open()
            }
            EventCollector.getInstance().onViewClicked(it)
        }

    }
}
