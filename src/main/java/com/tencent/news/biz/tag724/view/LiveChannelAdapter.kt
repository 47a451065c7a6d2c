/*
 * Feeds a looping RecyclerView of CalendarInfo cells and tracks the selected cell by its id rather
 * than by position. updateSelectedId records the chosen id. refreshSelection then restyles the
 * attached children, and holders bound later pick up the same state in bindHolder. The first true
 * position uses the header type, the last the footer type, and the rest the item type.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.CalendarInfo
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter

/**
 * 直播间 频道 adapter
 */
class LiveChannelAdapter(
    context: Context?,
    private var recyclerProvider: () -> RecyclerView?,
    val scene: Int,
    autoLoop: Boolean
) :
    LoopRecyclerAdapter<CalendarInfo, RecyclerView.ViewHolder>(context, autoLoop) {
    /**
     * The id survives reordering and looping, unlike a stored position.
     */
    private var selectedId: String? = null

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from createHolder is a LiveChannelItemViewHolder, since the header holder
        // is returned as one, so this cast holds.
        bindHolder(holder as LiveChannelItemViewHolder, position)
    }

    fun bindHolder(holder: LiveChannelItemViewHolder?, position: Int) {
        holder ?: return
        val calendarInfo = getItemData(position) ?: return
        holder.bind(calendarInfo)
        updateSelection(holder)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): LiveChannelItemViewHolder {
        // Only itemType gets the plain holder; header and footer types both get the header holder.
        // viewType is also passed to inflateFromGroup as the layout to inflate.
        return if (viewType == Cell724Ids.itemType) {
            LiveChannelItemViewHolder(inflateFromGroup(viewType, parent, false), scene)
        } else {
            LiveChannelHeaderItemViewHolder(inflateFromGroup(viewType, parent, false), scene)
        }
    }

    override fun getTrueItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                Cell724Ids.topHeaderType
            }
            // With a single true item, position 0 matches the header branch first, so that list
            // has no footer.
            trueItemCount - 1 -> {
                Cell724Ids.bottomFooterType
            }
            else -> Cell724Ids.itemType
        }
    }


    fun updateSelection(holder: LiveChannelItemViewHolder) {
        val calendarInfo = holder.calendarInfo ?: return
        val isSelected = calendarInfo.id == selectedId
        holder.updateSelectedState(isSelected)
        holder.itemView.isSelected = isSelected
    }

    fun updateSelectedId(position: Int) {
        if (CollectionUtils.isEmpty(mItemList)) return
        // An out-of-range position falls back to the first entry, for example position 7 in a
        // five-item list selects index 0.
        val realPosition = if (CollectionUtils.hasIndex(mItemList, position)) position else 0
        selectedId = (mItemList[realPosition] as CalendarInfo).id
    }

    fun refreshSelection() {
        // Only attached views are restyled here; recycled ones are corrected when bindHolder runs
        // again.
        recyclerProvider()?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                (recyclerView.getChildViewHolder(child) as? LiveChannelItemViewHolder)?.let {
                    updateSelection(it)
                }
            }
        }
    }

    fun isSelected(position: Int): Boolean {
        // Returns false when nothing is selected yet or the position has no data.
        return selectedId != null && getItemData(position) != null && selectedId == getItemData(position)?.id
    }

}
