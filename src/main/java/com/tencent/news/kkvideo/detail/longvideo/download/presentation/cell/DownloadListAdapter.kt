/*
 * Shows DownloadItem rows, each in a DownloadItemViewHolder inflated from one layout, and passes
 * its three listeners to every bind. setItems replaces the list contents and refreshes every row.
 * Each bind is also reported to EventCollector. The listeners are vars, so swapping one only
 * affects rows bound afterwards.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.video.VideoResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class DownloadListAdapter(
    internal var itemClickListener: DownloadItemClickListener,
    internal var firstActionListener: DownloadItemClickListener,
    internal var secondActionListener: DownloadItemClickListener
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * setItems copies elements into this list, so later changes to the caller's list show only
     * after another setItems call.
     */
    internal var items = mutableListOf<DownloadItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        holder.bind(items[position], position, itemClickListener, firstActionListener, secondActionListener)
        // getItemId is not overridden here, so the default RecyclerView id is reported.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        return DownloadItemViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(parent.context, parent, VideoResIds.downloadItemLayout))
    }

    fun setItems(items: List<DownloadItem>) {
        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        // This runs even when the new list is empty, so passing an empty list clears every row.
        notifyDataSetChanged()
    }
}
