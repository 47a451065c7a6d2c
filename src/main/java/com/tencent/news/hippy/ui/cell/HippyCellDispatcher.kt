/*
 * Routes view lifecycle events from Hippy cells to a helper chosen by the cell's picShowType. Only
 * type 149 has a helper (HippyCellSmallVideoModuleHelper), so every dispatch for any other type
 * does nothing. Attach and detach events start from an arbitrary child view and climb the parent
 * chain to the nearest QNCellView. Bind and recycle events receive the cell directly and ignore
 * null.
 */
package com.tencent.news.hippy.ui.cell

import android.view.View
import android.view.ViewParent

import com.tencent.news.hippy.ui.cell.biz.HippyCellSmallVideoModuleHelper
import com.tencent.news.hippy.ui.view.QNCellView
import com.tencent.news.model.pojo.Item

object HippyCellDispatcher {

    /**
     * Only items with picShowType 149 change, getting type 3 for both top and bottom separators;
     * every other item is left as it is.
     */
    fun applySeparatorLines(item: Item) {
        if (item.picShowType == 149) {
            item.setTop_sep_line_type(3)
            item.setBottom_sep_line_type(3)
        }
    }

    private fun onCellChildAttached(cellView: QNCellView, child: View) {
        moduleFor(cellView.picShowType)?.onCellChildAttached(cellView, child)
    }

    private fun onCellChildDetached(cellView: QNCellView, child: View) {
        moduleFor(cellView.picShowType)?.onCellChildDetached(cellView, child)
    }

    /**
     * Climbs ancestors until the first QNCellView, so a child nested several levels deep still
     * reaches its cell; if the chain ends without one, for example because the child has no parent
     * yet, the event is dropped.
     */
    fun dispatchAttachedToParent(child: View) {
        var cellView: QNCellView? = null
        var parent: ViewParent? = child.parent
        while (parent != null) {
            if (parent is QNCellView) {
                cellView = parent
                break
            }
            parent = parent.parent
        }
        if (cellView != null) {
            onCellChildAttached(cellView, child)
        }
    }

    fun dispatchDetachedFromParent(child: View) {
        var cellView: QNCellView? = null
        var parent: ViewParent? = child.parent
        while (parent != null) {
            if (parent is QNCellView) {
                cellView = parent
                break
            }
            parent = parent.parent
        }
        if (cellView != null) {
            onCellChildDetached(cellView, child)
        }
    }

    fun dispatchBind(cellView: QNCellView?) {
        cellView ?: return
        moduleFor(cellView.picShowType)?.onCellDetached(cellView)
    }

    fun dispatchRecycle(cellView: QNCellView?) {
        cellView ?: return
        moduleFor(cellView.picShowType)?.onCellAttached(cellView)
    }

    /**
     * Any type other than 149 yields null, which turns the safe-called dispatch methods above into
     * no-ops.
     */
    fun moduleFor(picShowType: Int): HippyCellCallback? {
        return when (picShowType) {
            149 -> HippyCellSmallVideoModuleHelper
            else -> null
        }
    }
}
