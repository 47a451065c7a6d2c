/*
 * Feeds a RecyclerView with one portrait row per user item in dataList. setData stores the list
 * and the enclosing item, then redraws every row. onBindViewHolder fills each row's portrait from
 * the item's GuestInfo. It also wires a click that calls clickAction with the holder, the item and
 * the position. currentItem is used only for the exposure report on each row.
 */
package com.tencent.news.hot.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.report.eventSectionAutoReport
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action3

class HotUserCellAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var dataList: List<Item>? = null
    /**
     * The enclosing item, not a row's item; bindItem reports every row against it.
     */
    @JvmField
    var currentItem: Item? = null
    /**
     * Read at click time, so setting it after rows are bound still changes what their clicks do;
     * when null, clicks only go through the EventCollector calls.
     */
    @JvmField
    var clickAction: Action3<EventUserInnerCellViewHolder, Item, Int>? = null
    fun setClickAction(action: Action3<EventUserInnerCellViewHolder, Item, Int>?) {
        clickAction = action
    }

    fun setData(item: Item?, list: List<Item>?, beforeData: String?) {
        currentItem = item
        dataList = list
        notifyDataSetChanged()
    }

    fun getDataCount(): Int {
        return if (dataList != null) {
            dataList!!.size
        } else {
            0
        }
    }

    public override fun getItemCount(): Int {
        return getDataCount()
    }

    /**
     * The view type is a layout resource id, which onCreateViewHolder passes straight to inflate;
     * every position shares it.
     */
    public override fun getItemViewType(position: Int): Int {
        var listType: Int = 0
        listType = HotLayoutIds.eventUserInnerCell
        return listType
    }

    fun bindItem(holder: EventUserInnerCellViewHolder?, item: Item, position: Int) {
        if (null == holder) {
            return
        }
        // handleItemClick is a companion function, so the lambda passes this adapter in
        // explicitly.
        ViewUtils.setClickListenerSafe(
            holder.itemView, ClickThrottleUtils.wrapClickListener(
                View.OnClickListener
                { v: View? -> handleItemClick(this, holder, item, position, v) }, 500)
        )
        eventSectionAutoReport(holder.itemView, currentItem)
    }

    /**
     * A row whose item has no GuestInfo gets no new portrait data or click listener here. The
     * EventCollector bind call at the end runs for every row, even when dataList is null.
     */
    fun bindUserInfo(vh: EventUserInnerCellViewHolder, position: Int) {
        var item: Item? = null
        var guestInfo: GuestInfo? = null
        if (null != dataList) {
            item = dataList!![position]
            if (null != item) {
                guestInfo = GuestInfoUtils.getGuestInfo(item)
                if (null != guestInfo) {
                    guestInfo.debuggingPortrait()
                    vh.portraitView
                        ?.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo))
                    vh.portraitView
                        ?.setData(VipPortraitBuilder.create4().setTag(guestInfo.getHead_url())
                            .setText(guestInfo.getNick()).setSizeConfig(PortraitSize.LARGE1)
                            .setVipResource(guestInfo.getVipTypeNew())
                            .setVipFlag(guestInfo.vip_place).setShadow(true).build())
                    // Only the first row, position 0, is drawn as selected.
                    vh.portraitView?.setSelectedState(position == 0)
                    bindItem(vh, item, position)
                }
            }
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(vh, position, getItemId(position))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createUserViewHolder(parent, viewType)
    }

    fun createUserViewHolder(parent: ViewGroup, viewType: Int): EventUserInnerCellViewHolder {
        return EventUserInnerCellViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // EventUserInnerCellViewHolder.
        bindUserInfo(holder as EventUserInnerCellViewHolder, position)
    }

    companion object {
        private fun handleItemClick(
            adapter: HotUserCellAdapter, holder: EventUserInnerCellViewHolder,
            item: Item, position: Int, v: View?
        ) {
            // The before and after EventCollector calls bracket clickAction, and both run even
            // when no action is set.
            EventCollector.getInstance().onViewClickedBefore(v)
            if (null != adapter.clickAction) {
                adapter.clickAction!!.call(holder, item, position)
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
