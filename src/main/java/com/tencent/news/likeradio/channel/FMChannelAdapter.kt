/*
 * Shows a list of audio channels as clickable rows. setItems copies the given channels into the
 * adapter's own list and redraws every row. Each row is inflated from the tab bar layout and
 * filled by FMChannelViewHolder.bind. A tap passes the tapped channel and its position to
 * onItemClickListener, if one is set.
 */
package com.tencent.news.likeradio.channel

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.utils.lang.CollectionUtils

class FMChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list, which getItemCount, binding and click handling all read.
     */
    val items = ArrayList<FMChannelItem>()

    var onItemClickListener: ((FMChannelItem, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FMChannelItem>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder only ever returns FMChannelViewHolder.
        bindItem(holder as FMChannelViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)

    fun bindItem(holder: FMChannelViewHolder, position: Int) {
        // If the list has no item at this position, the holder is left as it was and gets no new
        // click listener.
        CollectionUtils.getOrNull(items, position)?.let {
            holder.bind(it)

            // The click reads the holder's current position at click time, and a position that no
            // longer has an item is ignored.
            holder.itemView.setOnClickListener { view ->
                val clickPosition = holder.adapterPosition
                CollectionUtils.getOrNull(items, clickPosition)?.let { item ->
                    onItemClickListener?.invoke(item, clickPosition)
                }
            }
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): FMChannelViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return FMChannelViewHolder(inflateFromGroup(NewsTabLayoutRes.tab_bar, parent, false))
    }
}
