/*
 * Holds the layout settings for one list cell: padding dimension resources, corner and style
 * settings, highlight and border flags, and an optional label binder.
 */
package com.tencent.news.framework.list.cell

import androidx.annotation.DimenRes
import com.tencent.news.framework.list.cell.view.LabelBinder
import com.tencent.news.res.ResourceIds

/**
 * fullWidth defaults from the hasBorder argument when the object is built, so setting hasBorder
 * later leaves fullWidth unchanged.
 */
class CellConfig(
    @DimenRes val paddingStart: Int = ResourceIds.cellPadding,
    @DimenRes val paddingEnd: Int = ResourceIds.cellPadding,
    @DimenRes val paddingBottom: Int = ResourceIds.cellPadding,
    val cornerConfig: CornerConfig = CornerConfig(),
    val layoutConfig: CellStyle = CellStyle(),
    val highlighted: Boolean = false,
    var hasBorder: Boolean = false,
    val viewStyle: LabelBinder? = null,
    val fullWidth: Boolean = !hasBorder,
)
