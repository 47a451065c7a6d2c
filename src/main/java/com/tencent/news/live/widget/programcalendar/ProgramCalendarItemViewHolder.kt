/*
 * Fallback holder: binding casts each item to ProgramCalendarItem and hands it to bindProgram,
 * which does nothing here.
 */
package com.tencent.news.live.widget.programcalendar

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder

class ProgramCalendarItemViewHolder(view: View?) : BaseViewHolder<ListItemHolder>(view) {
    /**
     * 传入的 item 必须是 ProgramCalendarItem 的子类
     */
    override fun onBindContent(item: ListItemHolder) {
        // Any other item type makes this cast throw ClassCastException.
        bindProgram(item as ProgramCalendarItem)
    }

    open fun bindProgram(item: ProgramCalendarItem?) {
        // 默认不做处理
    }
}
