/*
 * A button context that also exposes its list item host; refreshCell defaults to doing nothing.
 */
package com.tencent.news.biz_724.cell

import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.ui.listitem.ListItemHost

interface Cell724Host : ButtonContext {
    fun getCellItem(): ListItemHost?

    fun refreshCell() {
    }
}
