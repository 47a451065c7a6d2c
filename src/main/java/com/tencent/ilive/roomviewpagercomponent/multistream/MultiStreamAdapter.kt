/*
 * Feeds multi-stream items to a looping recycler list and gives every view holder the shared
 * MultiPlayProvider. The RecyclerView overrides cast each holder to MultiStreamItemViewHolder and
 * pass it to the public helpers, so a holder of any other type would fail the cast. On attach and
 * detach, the base adapter runs first and then the holder is notified.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ilive.roomviewpagercomponent.RoomViewPagerLayouts
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider
import com.tencent.news.extension.inflateFromContext
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter

class MultiStreamAdapter(context: Context?, provider: MultiPlayProvider) : LoopRecyclerAdapter<MultiStreamItem, RecyclerView.ViewHolder>(context, false) {

    @JvmField
    var multiPlayProvider: MultiPlayProvider

    init {
        this.multiPlayProvider = provider
    }

    /**
     * Every position returns the same value, so all items share one layout, and
     * buildItemViewHolder inflates this value as a layout id.
     */
    override fun getTrueItemViewType(position: Int): Int {
        return RoomViewPagerLayouts.multiStreamItem
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return buildItemViewHolder(parent, viewType)
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem((holder as MultiStreamItemViewHolder), position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached((holder as MultiStreamItemViewHolder))
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onHolderDetached((holder as MultiStreamItemViewHolder))
    }

    fun getMultiPlayProvider(): MultiPlayProvider {
        return multiPlayProvider
    }

    fun bindItem(holder: MultiStreamItemViewHolder?, position: Int) {
        // A position without data is skipped, so the holder keeps whatever it showed before.
        val item = getItemData(position) ?: return
        holder?.bind(MultiStreamListItem(item), position, null)
    }

    fun buildItemViewHolder(parent: ViewGroup?, viewType: Int): MultiStreamItemViewHolder {
        val view = inflateFromContext(viewType, getContext(), parent, false)
        return MultiStreamItemViewHolder(view, multiPlayProvider)
    }

    fun onHolderAttached(holder: MultiStreamItemViewHolder) {
        // Calling super reaches the base handling without re-entering the override above, which
        // itself calls this method.
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow(holder)
    }

    fun onHolderDetached(holder: MultiStreamItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow(holder)
    }
}
