/*
 * Maps each list view type to a holder, using the type itself as the layout to inflate.
 */
package com.tencent.news.live.widget.programcalendar

import android.view.ViewGroup
import com.tencent.news.extension.inflate
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.live.LiveAnimIds
import com.tencent.news.live.widget.programcalendar.cell.ProgramCalendarNormalViewHolder
import com.tencent.news.live.widget.programcalendar.cell.ProgramCalendarTitleViewHolder

class ProgramCalendarViewHolderFactory : BaseListAdapter<BaseRecyclerAdapter<*, *>>() {
    /**
     * Throws ClassCastException unless the adapter is a ProgramCalendarAdapter.
     */
    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>, parent: ViewGroup, viewType: Int)
            = buildViewHolder(adapter as ProgramCalendarAdapter, parent, viewType)

    fun buildViewHolder(
        adapter: ProgramCalendarAdapter?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // ANIM_9 gives the normal cell and ANIM_10 the title cell; any other type gets
        // ProgramCalendarItemViewHolder, whose bind does nothing, so an unknown type still
        // inflates its layout but shows unbound content.
        return when(viewType) {
            LiveAnimIds.ANIM_9 -> ProgramCalendarNormalViewHolder(viewType.inflate(parent))
            LiveAnimIds.ANIM_10 -> ProgramCalendarTitleViewHolder(viewType.inflate(parent))
            else -> ProgramCalendarItemViewHolder(viewType.inflate(parent))
        }
    }
}
