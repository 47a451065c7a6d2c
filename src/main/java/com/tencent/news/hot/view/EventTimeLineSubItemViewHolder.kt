/*
 * Renders one node of an event timeline inside a flow layout: an optional recommendation icon, a
 * formatted time, a title and a left connector line. createView inflates the row once and caches
 * its child views, and bind then fills them from the item. bind only works after createView,
 * because it does nothing while rootView is null. Binding also registers exposure reporting, and a
 * tap on the row opens the item's channel page with the tapped section's id.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.news.autoreport.reportExposure
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Holds one inflated row; every view field stays null until createView has run.
 */
class EventTimeLineSubItemViewHolder(var context: Context) : ViewHolder {
    var rootView: View? = null
    var recIcon: AsyncImageView? = null
    var timeText: TextView? = null
    var titleText: TextView? = null
    var leftLine: EventTimeLineLeftLine? = null

    override fun createView(viewGroup: ViewGroup): View {
        // Inflates only on the first call, so later calls (EventTimeLineView calls createView
        // again on every setData) return the same cached root instead of a new view.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false).also { viewIn ->
                recIcon = viewIn?.findViewById(HotViewIds.recIcon)
                timeText = viewIn?.findViewById(ResIds.timeText)
                titleText = viewIn?.findViewById(ResIds.titleText)
                leftLine = viewIn?.findViewById(ResIds.leftLine)
            }
        }
        return rootView!!
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
    }

    override fun bind(item: FlowItem) {
        // Returns early when the item does not carry TimeLineNodeData wrapping NodeContents, which
        // leaves the row showing whatever it was last bound to.
        val data = (item.data as? TimeLineNodeData) ?: return
        val sectionItem = (data.data as? ItemHelper.NodeContents) ?: return
        rootView?.let { v ->
            if (sectionItem.rec_icon.isNullOrEmpty()) {
                recIcon?.visibility = View.INVISIBLE
            } else {
                recIcon?.visibility = View.VISIBLE
                recIcon?.setUrl(sectionItem.rec_icon, null)
            }
            timeText?.text = TimeFormatUtil.formatEventTimeLine(sectionItem.timestamp)
            titleText?.text = sectionItem.title

            leftLine?.setDrawSmallCircle(true)
            // The first node gets no line above its circle, so the drawn timeline starts at the
            // first entry.
            leftLine?.setHasTopLine(!data.isFirstItem, true)
            leftLine?.setLineTopHeight(DimenUtils.getDimen(ResourceIds.lineTopHeight))
        
            // The listener is replaced on each bind, so a reused row always opens the section it
            // currently shows.
            v.setOnClickListener { view ->
                run {
                    onSectionClicked(v, item, sectionItem, view)
                }
            }

            v.reportExposure("em_event_section") {
                it.putParam("section_id", sectionItem.id)
            }
        }
    }

    /**
     * Wraps the navigation between the collector's before and after click hooks. The route uses
     * the TimeLineFlowItem's item (null if the flow item is another type) in that item's channel
     * and passes the section id as selected_section_id.
     */
    fun onSectionClicked(view: View, item: FlowItem, sectionItem: ItemHelper.NodeContents, clickedView: View) {
        EventCollector.getInstance().onViewClickedBefore(clickedView)
        RouterFacade.requestForItemChannel(view.context, (item as? TimeLineFlowItem)?.item, item.getChannel())
            .putString("selected_section_id", sectionItem.id)
            .start()
        EventCollector.getInstance().onViewClicked(clickedView)
    }

    val layoutId: Int
        get() {
            return HotLayoutIds.eventTimeLineSubItem
        }
}
