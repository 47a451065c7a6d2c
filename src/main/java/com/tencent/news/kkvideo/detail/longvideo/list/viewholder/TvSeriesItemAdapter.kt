/*
 * Adapter for a TV series strip with a single view type: every row is a TvSeriesLayout wrapped in
 * a TvSeriesViewHolder. The selection is kept only as an index. Each bind hands the holder a
 * predicate that reads that index at bind time, so setSelectedIndex alone does not redraw rows
 * that are already bound. Write-back events are forwarded to whatever RecyclerView was given
 * through setRecyclerView; until that call, null is passed on.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.kkvideo.detail.longvideo.widget.TvSeriesLayout
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class TvSeriesItemAdapter(
    context: Context?,
    channel: String,
) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    /**
     * This init block runs before the property initializers below, because Kotlin runs them in
     * declaration order.
     */
    init {
        setChannel(channel)
    }

    /**
     * -1 means no selection; no position matches it, so no row is treated as selected.
     */
    private var selectedIndex: Int = -1
    private var recyclerView: RecyclerView? = null
    private var tabId: String? = null

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * Stores a tab id that is separate from the base channel set through setChannel, and hands it
     * to each holder on bind.
     */
    fun setChannel2(channel: String?) {
        this.tabId = channel
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun getTrueItemViewType(position: Int): Int {
        return VideoResourceIds.tv_series_layout_id
    }

    fun createItemView(): View {
        return TvSeriesLayout(context)
    }

    /**
     * parent and viewType are ignored; every holder wraps a fresh TvSeriesLayout.
     */
    fun createSeriesHolder(parent: ViewGroup, viewType: Int): TvSeriesViewHolder {
        return TvSeriesViewHolder(createItemView())
    }

    override fun onBindTrueViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Smart-casts the holder, which throws if any other holder type reaches this adapter.
        holder as TvSeriesViewHolder
        holder.setTabId(tabId) //item 会复用，所以这里每次都要设置一下
        // The lambda compares each queried position against the current selectedIndex, so it
        // reflects the index at the time it is called rather than a captured copy.
        holder.bindItem(getItemData(position), channel, position) { getSelectedIndex() == it }
    }

    override fun onCreateMyViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createSeriesHolder(parent, viewType)
    }

    fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        BaseViewHolder.dispatchWriteBackEvent(recyclerView, event)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The cast throws for any holder that is not a TvSeriesViewHolder.
        onItemAttached(holder as TvSeriesViewHolder)
    }

    private fun onItemAttached(holder: TvSeriesViewHolder) {
        // The base attach handling runs first, and then the text color is refreshed every time a
        // row comes back onto the screen.
        super.onViewAttachedToWindow(holder)
        holder.refreshTextColor()
    }
}
