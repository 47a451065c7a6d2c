/*
 * Declares an abstract list-item helper base that exposes its current Item and binds itself to a
 * Channel724ItemCell.
 */
package com.tencent.news.biz.channel724.cell

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemHelper2

abstract class Channel724BaseCell(context: Context?, channelId: String?) :
    ListItemHelper2(context, channelId) {
    abstract fun getItem(): Item?
    abstract fun bindCell(cell: Channel724ItemCell)
}
