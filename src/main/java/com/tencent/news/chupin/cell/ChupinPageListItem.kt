/*
 * Horizontal module view for the cell built by ChupinPageCellCreator: its root view is not
 * clickable, and its items come from a ChupinAdapter that is given the current channel name when
 * created.
 */
package com.tencent.news.chupin.cell

import android.content.Context
import com.tencent.news.chupin.adapter.ChupinAdapter
import com.tencent.news.ui.listitem.HorizontalModuleItemView
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class ChupinPageListItem(context: Context) : HorizontalModuleItemView(context) {
    override fun canClickRootView(): Boolean {
        return false
    }

    override fun createAdapter(): ItemRecyclerAdapter<*> {
        return ChupinAdapter(context).apply {
            setChannel(channelName)
        }
    }
}
