/*
 * Adapter for the long-video list that shows two card kinds, chosen from each item's picShowType,
 * and inflates the view type itself as the layout. Every created holder is a
 * LongVideoItemViewHolder: binding passes it the item, the inherited channel, the position and the
 * long-click callback, and attaching calls its refreshOnAttach after the base attach. Write-back
 * events and refreshOnAttachAll both act through the RecyclerView given by setRecyclerView.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class LongVideoListAdapter(context: Context?, channel: String) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    /**
     * Set by setListChannel and handed only to LongVideoCardViewHolder2 through updateChannel,
     * separately from the channel passed to bind.
     */
    private var listChannel: String? = null


    private var longClickFunc: ((Int, Item) -> Boolean)? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Example: an item with picShowType 625 maps to ipVideoOrderItem; any other value, or a
     * position with no data, maps to longVideoCardItem.
     */
    override fun getTrueItemViewType(position: Int): Int {
        val item = getData().getOrNull(position)
        return if (item?.picShowType == 1043 || item?.picShowType == 625) {
            VideoResIds.ipVideoOrderItem
        } else {
            VideoResIds.longVideoCardItem
        }
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as LongVideoItemViewHolder, position)
    }

    override fun onCreateMyViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(group, viewType)
    }

    fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        BaseViewHolder.dispatchWriteBackEvent(recyclerView, event)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as LongVideoItemViewHolder)
    }


    fun setRecyclerView(view: RecyclerView?) {
        this.recyclerView = view
    }

    fun setLongClickFunc(clickFunc: ((Int, Item) -> Boolean)?) {
        this.longClickFunc = clickFunc
    }

    fun refreshOnAttachAll() {
        recyclerView?.let {
            // Visits only the views currently laid out as children, and refreshes only
            // LongVideoCardViewHolder2 holders; nothing happens while recyclerView is null.
            repeat(it.childCount) { index ->
                val view = it.getChildAt(index)
                (it.getChildViewHolder(view) as? LongVideoCardViewHolder2)?.refreshOnAttach()
            }
        }
    }

    fun bindHolder(holder: LongVideoItemViewHolder, position: Int) {
        if (holder is LongVideoCardViewHolder2) holder.updateChannel(listChannel)
        holder.bind(getItemData(position), channel, position, longClickFunc)
    }

    fun createHolder(group: ViewGroup, viewType: Int): LongVideoItemViewHolder {
        return if (viewType == VideoResIds.ipVideoOrderItem) {
            IpVideoOrderViewHolder(LayoutInflater.from(group.context).inflate(viewType, group, false))
        } else {
            LongVideoCardViewHolder2(LayoutInflater.from(group.context).inflate(viewType, group, false))
        }
    }

    fun attachHolder(holder: LongVideoItemViewHolder) {
        // The base attach runs first, then the holder refreshes its own state.
        super.onViewAttachedToWindow(holder)
        holder.refreshOnAttach()
    }

    fun setListChannel(channel: String?) {
        this.listChannel = channel
    }
}
