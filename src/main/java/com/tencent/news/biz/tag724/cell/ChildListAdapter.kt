/*
 * Shows child items as ChildItemView rows and can play an enter animation on the first two rows.
 * setItems loads the data and sets the row count, and setItemCount can later shrink that count
 * without touching the stored list. startEnterAnim sets a pending flag and tries to animate at
 * once. If rows 0 and 1 are not laid out yet, each later attach tries again until both are found.
 * Every bind is also reported to EventCollector.
 */
package com.tencent.news.biz.tag724.cell

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@VisibleForTesting
internal class ChildListAdapter(private val recyclerView: RecyclerViewEx) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Item>()

    var channel: String? = null
    /**
     * Kept apart from items.size so fewer rows than stored items can be shown; binding uses
     * getOrNull, so a count above items.size binds null data.
     */
    private var itemCount: Int = 0

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    /**
     * Cleared only once rows 0 and 1 both have holders, so attaches keep retrying until then.
     */
    private var pendingEnterAnim = false

    override fun getItemCount(): Int = itemCount

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onChildAttached(holder as ChildViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createChildHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindChildItem(holder as ChildViewHolder, position)
    }

    fun setItems(list: List<Item>) {
        items.clear()
        items.addAll(list)
        itemCount = list.size
    }

    fun startEnterAnim() {
        pendingEnterAnim = true
        animateFirstTwoChildren()
    }

    private fun bindChildItem(holder: ChildViewHolder, position: Int) {
        (holder.itemView as ChildItemView).setItemData(items.getOrNull(position), channel, position, items.size)

        // getItemId is not overridden here, so the base adapter's id is what gets reported.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    private fun createChildHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(ChildItemView(parent.context).also {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            it.layoutParams = RecyclerView.LayoutParams(-1, -2)
        })
    }

    private fun onChildAttached(holder: ChildViewHolder) {
        super.onViewAttachedToWindow(holder)

        // 播放 enter anim
        if (pendingEnterAnim) {
            animateFirstTwoChildren()
        }
    }

    private fun animateFirstTwoChildren() {
        val first = recyclerView.findViewHolderForAdapterPosition(0) as? ChildViewHolder
        val second = recyclerView.findViewHolderForAdapterPosition(1) as? ChildViewHolder
        // With fewer than two visible rows nothing animates and the pending flag stays set.
        if (first != null && second != null) {
            (first.itemView as ChildItemView).doEnterAnim(true)
            (second.itemView as ChildItemView).doEnterAnim(false)
            pendingEnterAnim = false
        }
    }
}
