/*
 * Displays a list of focus cards in a RecyclerView. The adapter is also an Observer, so each
 * observed value is cast to a card list and submitted, and ItemDiffCallback works out which rows
 * changed. Every row holder is inflated from one layout and given the constructor's click
 * callback. Binding passes the row's card to the holder and then reports the bind to the
 * EventCollector.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.inflateView
import com.tencent.news.ui.view.recyclerview.ItemDiffCallback
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CareFocusRecommendAdapter(private var onItemClick:()->Unit) : ListAdapter<FocusCardData, RecyclerView.ViewHolder>(ItemDiffCallback()),
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        // This is an unchecked cast. A null value submits null, which makes ListAdapter clear the
        // list.
        submitItems(t as List<FocusCardData>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // createItemHolder.
        bindItem(holder as CareFocusRecommendItem, position)
    }

    fun bindItem(holder: CareFocusRecommendItem, position: Int) {
        // getOrNull yields null for a position outside the current list, and bindData returns
        // early on null.
        holder.bindData(currentList.getOrNull(position))
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun submitItems(list: List<FocusCardData>?) {
        submitList(list)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): CareFocusRecommendItem {
        return CareFocusRecommendItem(inflateView(ShortVideoLayouts.careFocusRecommendItem, parent), onItemClick)
    }
}
