/*
 * Feeds a RecyclerView from live items that a presenter pushes in through renderList. Assigning
 * actionCallback registers the adapter with that presenter. Each renderList replaces the whole
 * list, updates the container's visibility and posts a full refresh. The view type picks one of
 * three holders. Every bind first checks whether the last row was reached, then binds anchor items
 * and notifies the event collector.
 */
package com.tencent.ilive.morelivecomponent.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.morelivecomponent.MoreLiveResIds
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.ilive.morelivecomponent_interface.LiveListItem
import com.tencent.ilive.morelivecomponent_interface.ListRenderer
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MoreLiveListAdapter(
    var container: MoreLiveView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListRenderer {
    /**
     * Only renderList replaces this list, all at once. RecyclerView positions index straight into
     * it.
     */
    val items = ArrayList<LiveListItem>()

    var hasMore = true

    /**
     * Holders receive the callback and reporter when they are created and keep those values. Both
     * should therefore be set before the first rows inflate.
     */
    var actionCallback: AnchorListPresenter? = null
        set(value) {
            field = value
            // Registering here lets the presenter call renderList on this adapter.
            field?.setView(this)
        }

    var reporter: AutoReportProxy? = null

    override fun setLoading(loading: Boolean) {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun renderList(itemList: List<LiveListItem>, hasMoreItems: Boolean) {
        hasMore = hasMoreItems
        items.clear()
        items.addAll(itemList)
        // The container is shown only when nothing more can be loaded and every item is of type 0
        container.setVisibility(!hasMore && items.all { it.type() == 0 })
        // The refresh is posted rather than run inline, so notifyDataSetChanged runs in a later
        // handler message, after items has already changed.
        HandlerUtils.post {
            refreshData(this)
        }
    }

    fun checkLoadMore(position: Int) {
        // With 5 items and hasMore true, only binding position 4 reaches the presenter call. An
        // exhausted or empty list never reaches it.
        if (hasMore == false) {
            return
        }

        if (items.size == 0) {
            return
        }

        // Binding the last item asks the presenter for the next page
        if (position == items.size - 1) {
            actionCallback?.onPause()
        }
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        checkLoadMore(position)
        val item = items[position]
        // Only AnchorItem entries are bound. Any other item leaves the holder as it was inflated
        // or recycled.
        if (item is AnchorItem) {
            holder.bind(item)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Types 0 and 2 get dedicated holders. Every other type, including 1, falls through to
        // MoreLiveItemCellView.
        return when (viewType) {
            0 -> {
                LiveItemViewHolder(LayoutInflater.from(parent.context).inflate(MoreLiveResIds.layoutLiveItem, parent, false))
            }
            2 -> {
                LiveRoomViewHolder(
                    LayoutInflater.from(parent.context).inflate(MoreLiveResIds.layoutLiveRoom, parent, false),
                    actionCallback,
                    container,
                    reporter,
                )
            }
            else -> {
                MoreLiveItemCellView(
                    LayoutInflater.from(parent.context).inflate(MoreLiveResIds.layoutItemCell, parent, false),
                    actionCallback,
                    container,
                    reporter,
                )
            }
        }
    }

    companion object {
        fun refreshData(adapter: MoreLiveListAdapter) {
            adapter.notifyDataSetChanged()
        }
    }
}
