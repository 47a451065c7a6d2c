/*
 * Extends PicShowHandler with attach and detach notifications for a QNCellView and for the child
 * views inside it.
 */
package com.tencent.news.hippy.ui.cell

import android.view.View
import com.tencent.news.hippy.ui.cell.biz.PicShowHandler
import com.tencent.news.hippy.ui.view.QNCellView

interface HippyCellCallback : PicShowHandler {

    fun onCellAttached(cellView: QNCellView)

    fun onCellDetached(cellView: QNCellView)

    fun onCellChildAttached(cellView: QNCellView, view: View)

    fun onCellChildDetached(cellView: QNCellView, view: View)
}
