/*
 * Shows a list of strings, one per PostShareItemViewHolder, and reports each bind to
 * EventCollector.
 */
package com.tencent.news.biz_724.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class PostShareAdapter : RecyclerView.Adapter<PostShareItemViewHolder>() {
    private val items: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PostShareItemViewHolder =
        PostShareItemViewHolder(Cell724Ids.postShareLayoutId.inflateView(viewGroup))

    override fun onBindViewHolder(holder: PostShareItemViewHolder, position: Int) {
        holder.setTitle(items[position])
        // Without stable ids, getItemId returns RecyclerView.NO_ID by default.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    /**
     * Copies the elements into the adapter's own list in place of the old ones; it does not notify
     * the adapter, so a refresh must be triggered separately.
     */
    fun setItems(list: List<String>) {
        items.clear()
        items += list
    }
}
