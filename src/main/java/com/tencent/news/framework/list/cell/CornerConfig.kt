/*
 * Pairs a corner radius dimension resource with a pipe-separated list of corners to round.
 */
package com.tencent.news.framework.list.cell

import androidx.annotation.DimenRes
import com.tencent.news.res.ResourceIds

class CornerConfig(
    @DimenRes val cornerRadiusRes: Int = ResourceIds.cellCornerRadius,
    val corners: String = "topLeft|topRight"
)
