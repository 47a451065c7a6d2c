/*
 * Shows PrayerCardData cards in a RecyclerView as an endless loop: a non-empty list reports
 * Int.MAX_VALUE items, and each position wraps round to a card. Holders come from the prayer card
 * item layout, and each bind is also reported to EventCollector.
 */
package com.tencent.news.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.cell.CellLayouts
import com.tencent.news.extension.inflateView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PrayerCardAdapter(
    val items: List<PrayerCardData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 无限循环滚动，位置按列表长度取模
    override fun getItemCount(): Int {
        return if (items.isEmpty()) {
            0
        } else {
            Int.MAX_VALUE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as PrayerCardViewHolder, position)
    }

    fun bindHolder(holder: PrayerCardViewHolder, position: Int) {
        // With 3 items, position 7 binds items[1]; an empty list reports 0 items, so this line is
        // never reached with size 0.
        val data = position % items.size
        holder.bindData(items.getOrNull(data))
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createHolder(parent: ViewGroup, viewType: Int): PrayerCardViewHolder {
        return PrayerCardViewHolder(inflateView(CellLayouts.prayerCardItem, parent, false))
    }
}
