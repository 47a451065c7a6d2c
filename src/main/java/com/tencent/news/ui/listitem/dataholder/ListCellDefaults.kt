/*
 * Factories for the default cell style and cell layout that every NewsItemDataHolder starts with.
 * Each call builds a new object, so holders never share one default instance.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.framework.list.cell.CellStyle
import com.tencent.news.framework.list.cell.CornerConfig
import com.tencent.news.framework.list.cell.ToggleState
import com.tencent.news.framework.list.cell.view.LeftBottomLabelBinder
import com.tencent.news.news.list.NewsListAttrs
import com.tencent.news.res.ResourceIds

fun createDefaultCellStyle() = ToggleState()

fun createDefaultCellLayout(): CellConfig {
    // Padding is set on start, end and bottom only; the corner spec rounds all four corners, and
    // the cell is not full width.
    return CellConfig(
        paddingStart = ResourceIds.cellPadding, paddingEnd = ResourceIds.cellPadding, paddingBottom = ResourceIds.cellPadding,
        cornerConfig = CornerConfig(ResourceIds.cellCornerRadius, "topLeft|topRight|bottomRight|bottomLeft"),
        layoutConfig = CellStyle(false, ResourceIds.titleDimen, NewsListAttrs.CELL_COLOR),
        fullWidth = false,
        viewStyle = LeftBottomLabelBinder()
    )
}
