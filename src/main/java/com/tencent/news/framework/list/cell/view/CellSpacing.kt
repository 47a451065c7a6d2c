@file:JvmName("CellSpacing")

package com.tencent.news.framework.list.cell.view

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * Cell间距
 */
val cellSpacing = DimenUtils.getDimension(ResourceIds.cellSpacingRes)
