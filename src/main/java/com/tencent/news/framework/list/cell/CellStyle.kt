/*
 * Holds an immutable set of cell display options; every parameter has a default, so callers pass
 * only the values they change.
 */
package com.tencent.news.framework.list.cell

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.tencent.news.news.list.NewsListAttrs
import com.tencent.news.res.ResourceIds

class CellStyle(
    val enabled: Boolean = true,
    @DimenRes val paddingRes: Int = ResourceIds.titleDimen,
    @ColorRes val colorRes: Int = NewsListAttrs.CELL_COLOR,
    val showBorder: Boolean = false,
    val showDivider: Boolean = false,
    val clipped: Boolean = false,
)
