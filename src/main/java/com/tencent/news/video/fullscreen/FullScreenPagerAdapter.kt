/*
 * Adapter that copies a playlist's items into its own list and builds one VideoFullScreenPager
 * holder per position. Each bound pager view is tagged "pager[position]" so the controller can
 * later find the view for a position with findViewWithTag. Every item change clears the list,
 * refills it and notifies the whole data set. setPlaylist stores the playlist that refresh
 * re-reads, so refresh reloads nothing until setPlaylist has been called with a non-null playlist.
 */
package com.tencent.news.video.fullscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.playlist.PlaylistItemCallback
import com.tencent.qqlive.module.videoreport.collect.EventCollector

private typealias Adapter = RecyclerView.Adapter<RecyclerView.ViewHolder>

class FullScreenPagerAdapter : Adapter() {
    var channelId: String = "news_news_top"
    var items = arrayListOf<Item>()
    @JvmField
    var playlist: PlaylistItemCallback? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindPager(holder as FullScreenViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createPager(parent, viewType)

    fun refresh() = updateItems(playlist)

    // A null playlist leaves the list empty, so hiding shows zero pages.
    fun updateItems(newPlaylist: PlaylistItemCallback?) {
        this.items.clear()
        if (newPlaylist != null) this.items.addAll(newPlaylist.items)
        notifyDataSetChanged()
    }

    fun indexOfItem(item: Item): Int = items.indexOf(item)

    fun bindPager(holder: FullScreenViewHolder, position: Int) {
        val pager = holder.itemView
        // The tag must match what getPagerTag builds, because the controller's focus lookup
        // depends on it.
        pager.tag = getPagerTag(position)
        // safeGet guards against a position past the end of the list.
        holder.bindItem(CollectionUtils.safeGet(items, position), channelId)
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createPager(parent: ViewGroup, viewType: Int): FullScreenViewHolder {
        val pager = VideoFullScreenPager(parent.context)
        return FullScreenViewHolder(pager)
    }

    // Items are loaded before the playlist is stored; refresh uses the stored playlist.
    fun setPlaylist(newPlaylist: PlaylistItemCallback?) {
        updateItems(newPlaylist)
        playlist = newPlaylist
    }

    fun getPagerTag(position: Int) = "pager[$position]"

    override fun getItemViewType(position: Int): Int = 0
}
