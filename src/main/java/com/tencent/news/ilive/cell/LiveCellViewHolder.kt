/*
 * Renders a live cell. initViews looks up the live-state label. Each setItemData call lets the
 * base class bind the item, then shows or hides the label according to isLive and attaches the
 * click handler again.
 */
package com.tencent.news.ilive.cell

import android.content.Context
import com.tencent.news.audience.AudienceIds
import com.tencent.news.audience.AudienceTypes
import com.tencent.news.framework.list.cell.view.LiveStateView
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.type.AudioTimeListViewItem

class LiveCellViewHolder(context: Context?) : AudioTimeListViewItem(context) {

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException, so
     * setItemData relies on initViews having run first.
     */
    lateinit var mLiveLabel: LiveStateView

    // Clicking the cell opens the live room
    fun bindClickListener() {
        itemView.setOnClickListener {
            // item and channelId are read when the click happens, so the most recently bound item
            // is opened; with no LiveRoomApi service the click does nothing.
            Services.get(LiveRoomApi::class.java)?.toRoom(context, item, channelId, "")
        }
    }

    override fun canClickRootView(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return AudienceTypes.LIVE_CELL_TYPE
    }

    override fun initViews() {
        super.initViews()
        mLiveLabel = container.findViewById(AudienceIds.LIVE_LABEL)
    }

    fun isLive() = false

    override fun setItemData(item: Item, channelKey: String, position: Int) {
        super.setItemData(item, channelKey, position)
        // Because isLive returns false, this branch hides the label.
        if (isLive()) {
            mLiveLabel.showLiving()
        } else {
            mLiveLabel.hide()
        }
        bindClickListener()
    }
}
