/*
 * Shows a program calendar title row: on bind it casts the item to ProgramCalendarTitleCell and
 * writes the cell's label into the title text view. It also exposes its root view and the label of
 * the bound cell.
 */
package com.tencent.news.live.widget.programcalendar.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.live.Labeled
import com.tencent.news.live.ViewProvider
import com.tencent.news.res.ResIds

class ProgramCalendarTitleViewHolder(
    view: View
) : BaseViewHolder<ListItemHolder>(view), ViewProvider, Labeled {

    override fun getView(): View = itemView

    override fun onBindContent(item: ListItemHolder) {
        bindTitle(item as ProgramCalendarTitleCell)
    }

    /**
     * title_text is looked up again on every bind and cast to TextView.
     */
    fun bindTitle(cell: ProgramCalendarTitleCell) {
        (itemView.findViewById<View>(ResIds.title_text) as TextView).text = cell.label
    }

    override val label: String?
        get() = (data2 as ProgramCalendarTitleCell?)?.label
}
